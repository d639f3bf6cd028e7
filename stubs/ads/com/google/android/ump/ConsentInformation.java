/*
 * Stand-in for Google's User Messaging Platform, which no registry here serves. The home screen
 * only declares a field of this type, so it has no members.
 */
package com.google.android.ump;

public interface ConsentInformation {
}
