/*
 * Stand-in for Umeng social's SocializeEntity (no registry serves it): the social service an answer belongs to.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
