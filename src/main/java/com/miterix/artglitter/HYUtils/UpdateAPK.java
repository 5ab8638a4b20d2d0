/*
 * Declares an empty class with no fields or methods.
 */
package com.miterix.artglitter.HYUtils;

public class UpdateAPK {
}
