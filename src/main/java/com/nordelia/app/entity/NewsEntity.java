/*
 * Carries one news item for display: title, text, tags, source, image and links, like and read
 * counts, and a linked product with price and symbol. Most accessors return their field as stored.
 * The two show-count getters fall back to the raw count when no display string was set. Text,
 * title and the first two tags each have an Origin twin stored beside them, and a lngIsOrigin flag
 * is carried, but nothing in this class chooses between a value and its twin.
 */
package com.nordelia.app.entity;

import android.text.TextUtils;

public class NewsEntity extends BaseEntity {
    private String  imageUrl;
    /**
     * Counts such as likesCount and readsCount are Strings, so any number formatting is left to
     * whoever sets them.
     */
    private String  likesCount;
    private String  newsDate;
    private String  newsId;
    private String  newsText;
    /**
     * newsTextOrigin, newsTitleOrigin, tagOneOrigin and tagTwoOrigin are separate fields, so
     * setting newsText does not touch newsTextOrigin, and the same holds for each pair.
     */
    private String  newsTextOrigin;
    private String  newsTitle;
    private String  newsTitleOrigin;
    private String  newsUrl;
    private String  price;
    private String  productId;
    private String  productModel;
    private String  productName;
    private String  readsCount;
    /**
     * resourceId is the one numeric field, so unlike the String fields it reads 0, not null, when
     * never set.
     */
    private int     resourceId;
    private String  sentiment;
    private String  showTime;
    private String  sourceName;
    private String  symbol;
    private String  tagMore;
    private String  tagOne;
    private String  tagOneOrigin;
    private String  tagTwo;
    private String  tagTwoOrigin;
    private String  topics;
    private String  userLikes;
    /**
     * lngIsOrigin starts false and changes only through setLngIsOrigin; its getter is named
     * isLngIsOrigin.
     */
    private boolean lngIsOrigin;

    /**
     * These are optional display strings for the counts. When one is null or empty, the matching
     * show-count getter returns the raw count instead.
     */
    private String likesShowCount;
    private String readsShowCount;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public String getLikesShowCount() {
        // TextUtils.isEmpty is true for both null and a zero-length string. So a likesShowCount of
        // "" with a likesCount of "12" returns "12", and any non-empty likesShowCount is returned
        // unchanged. If both are empty, whatever likesCount holds, null included, comes back.
        if (TextUtils.isEmpty(likesShowCount)) {
            return likesCount;
        }
        return likesShowCount;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsText() {
        return newsText;
    }

    public String getNewsTextOrigin() {
        return newsTextOrigin;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTitleOrigin() {
        return newsTitleOrigin;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public String getReadsCount() {
        return readsCount;
    }

    public String getReadsShowCount() {
        // Uses the same fallback as getLikesShowCount: a null or empty readsShowCount yields
        // readsCount, so null with a readsCount of "305" gives "305".
        if (TextUtils.isEmpty(readsShowCount)) {
            return readsCount;
        }
        return readsShowCount;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getSentiment() {
        return sentiment;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTagMore() {
        return tagMore;
    }

    public String getTagOne() {
        return tagOne;
    }

    public String getTagOneOrigin() {
        return tagOneOrigin;
    }

    public String getTagTwo() {
        return tagTwo;
    }

    public String getTagTwoOrigin() {
        return tagTwoOrigin;
    }

    public String getTopics() {
        return topics;
    }

    public String getUserLikes() {
        return userLikes;
    }

    public boolean isLngIsOrigin() {
        return lngIsOrigin;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * While likesShowCount is empty, changing likesCount also changes what getLikesShowCount
     * returns.
     */
    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Passing null or "" here turns the fallback to likesCount in getLikesShowCount back on.
     */
    public void setLikesShowCount(String likesShowCount) {
        this.likesShowCount = likesShowCount;
    }

    public void setLngIsOrigin(boolean lngIsOrigin) {
        this.lngIsOrigin = lngIsOrigin;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsText(String newsText) {
        this.newsText = newsText;
    }

    public void setNewsTextOrigin(String newsTextOrigin) {
        this.newsTextOrigin = newsTextOrigin;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsTitleOrigin(String newsTitleOrigin) {
        this.newsTitleOrigin = newsTitleOrigin;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReadsCount(String readsCount) {
        this.readsCount = readsCount;
    }

    /**
     * Passing null or "" makes getReadsShowCount return readsCount again.
     */
    public void setReadsShowCount(String readsShowCount) {
        this.readsShowCount = readsShowCount;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSentiment(String sentiment) {
        this.sentiment = sentiment;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTagMore(String tagMore) {
        this.tagMore = tagMore;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }

    public void setTagOneOrigin(String tagOneOrigin) {
        this.tagOneOrigin = tagOneOrigin;
    }

    public void setTagTwo(String tagTwo) {
        this.tagTwo = tagTwo;
    }

    public void setTagTwoOrigin(String tagTwoOrigin) {
        this.tagTwoOrigin = tagTwoOrigin;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setUserLikes(String userLikes) {
        this.userLikes = userLikes;
    }
}
