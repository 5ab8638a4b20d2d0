/*
 * Stand-in for Umeng social's SHARE_MEDIA (no registry serves it): the platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
