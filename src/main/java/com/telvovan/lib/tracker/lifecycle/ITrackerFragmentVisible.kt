/*
 * Empty marker interface that the fragment lifecycle tracker declares without members.
 */
package com.telvovan.lib.tracker.lifecycle

interface ITrackerFragmentVisible
