package com.elroza;

/**
 * Empty placeholder class for data binding.
 */
public class DataBindingTriggerClass {
}
