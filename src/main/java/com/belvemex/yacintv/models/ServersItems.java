/*
 * ServersItems holds a server entry's title, ico, link and type as plain strings, with no checks
 * and no derived values.
 */
package com.belvemex.yacintv.models;

public class ServersItems {

    private String title, ico, link, type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
