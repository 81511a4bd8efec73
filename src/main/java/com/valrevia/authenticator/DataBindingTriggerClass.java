package com.valrevia.authenticator;

/**
 * Dummy class to kick off data binding
 */
@SuppressWarnings("EmptyClass")
public class DataBindingTriggerClass {

}
