package com.miterix.artglitter.Utils;

/**
 * Declares no members.
 */
public class StringUtils {
}
