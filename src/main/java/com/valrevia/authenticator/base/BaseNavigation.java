package com.valrevia.authenticator.base;

/**
 * Common parent of the screens' navigator interfaces; it adds no callbacks of its own.
 */
public interface BaseNavigation {
}
