/*
 * Names seven modes as plain constants, with no fields or behavior of their own.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

public enum SosMode {
    SMS,CALL,NOTIFICATION,TEST,SMS_TEST,NON_STOP,SOS
}
