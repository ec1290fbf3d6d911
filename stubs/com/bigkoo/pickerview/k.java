// Part of the small working replacement for the bigkoo pickerview (not the real library): the
// date popup's type, under the name the app uses; only the type the app asks for.
package com.bigkoo.pickerview;

public enum k {
    YEAR_MONTH_DAY
}
