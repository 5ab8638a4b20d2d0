/*
 * Stand-in for Umeng social's UMServiceFactory (no registry serves it): makes the social service (see
 * UMSocialService).
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
