/*
 * Assigns integer ids to bindable property names, which DataBinderMapperImpl maps back to strings.
 */
package com.zaldenia.learnword;

public class BR {
    public static final int _all = 0;

    public static final int includingz = 1;

    public static final int includus = 2;

    public static final int onClickClass = 3;
}
