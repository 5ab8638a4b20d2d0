/*
 * Stand-in for Umeng social's UMServiceFactory (no registry serves it): makes the social service for a
 * descriptor (see UMSocialService).
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
