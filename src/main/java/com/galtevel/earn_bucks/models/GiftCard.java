/*
 * Immutable value for one catalog card, filled once in the constructor from the server's JSON by
 * GiftCardImpl.
 */
package com.galtevel.earn_bucks.models;

/**
 * A gift card of the server's catalog: card type "1" is priced in dollars, others in rupees.
 */
public class GiftCard {
    private final String id;
    private final String cardType;
    /**
     * A double that is NaN when the JSON had no usable "point"; the string fields are empty when
     * their key was absent.
     */
    private final double point;
    private final String price;
    private final String imgUrl;

    public GiftCard(String id, String cardType, double point, String price, String imgUrl) {
        this.id = id;
        this.cardType = cardType;
        this.point = point;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getCardType() {
        return cardType;
    }

    public double getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
