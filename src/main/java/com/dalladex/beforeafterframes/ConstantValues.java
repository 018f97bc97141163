package com.dalladex.beforeafterframes;

/**
 * Holds a process-wide static flag; boldtext starts at 0.
 */
public class ConstantValues {

    public static int boldtext = 0;

    public ConstantValues() {
    }
}
