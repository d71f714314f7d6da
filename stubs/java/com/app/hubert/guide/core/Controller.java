// Stand-in for NewbieGuide's Controller (library not on Maven Central): nothing is on screen.
package com.app.hubert.guide.core;

public final class Controller {
    private final Builder builder;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void remove() {
    }
}
