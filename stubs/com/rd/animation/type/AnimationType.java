// Stand-in for the page indicator library's animation kinds (not served here).
package com.rd.animation.type;

public enum AnimationType {
    SLIDE
}
