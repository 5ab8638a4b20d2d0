/*
 * Stand-in for Umeng social's SocializeEntity (no registry serves it): the social service an answer belongs
 * to, named by the descriptor the service was made with.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override public String toString() {
        return descriptor;
    }
}
