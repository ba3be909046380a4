// Stand-in for the styled dialog library's header styles (the library is not served).
package b.b.a.a.a;

public enum b_2 {
    HEADER_WITH_ICON
}
