package com.nordelia.app;

import androidx.databinding.BindingBuildInfo;

/**
 * A dummy class to trigger compilation in the safest modules, to ensure
 * that DataBinding annotation processor gets to run in order to generate DataBindingInfo.java class.
 * Without this class, some modules might compile later than the app module and that would trigger
 * DBG processor and compilation of the project would fail.
 *
 * @hide
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
