// Stand-in for the styled dialog library's header styles (the library is not served).
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    /**
     * The library also has HEADER_WITH_TITLE.
     */
    HEADER_WITH_ICON
}
