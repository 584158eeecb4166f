/*
 * NewsItems holds one news row as four strings. NewsAdapter shows the title, loads img through
 * Glide, and passes all four to DetailsActivity as extras.
 */
package com.belvemex.yacintv.models;

public class NewsItems {

    private String title, img, details, referral;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }
}
