package com.miterix.artglitter.Utils;

/**
 * Declares no members, so it holds no behavior to preserve.
 */
public class StringUtils {
}
