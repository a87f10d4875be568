/*
 * Describes one tab with four strings: title, icon, icond and pageClass, each null until set.
 * pageClass is declared last but uses the same getter and setter pattern, and nothing here checks
 * that it names a loadable class.
 */
package com.ixterex.gyong.networds.responses;

import java.io.Serializable;

public class TabResponse implements  Serializable {

    public String title;
    public String                   icon;
    public String                   icond;

    public String getIcon() {
        return icon;
    }

    public String getIcond() {
        return icond;
    }

    public String getPageClass() {
        return pageClass;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcond(String icond) {
        this.icond = icond;
    }

    public void setPageClass(String pageClass) {
        this.pageClass = pageClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String pageClass;
}
