/*
 * Receives GiftCardImpl's calls in order: progress shown, then hidden, then showList with the
 * parsed cards when an answer arrives.
 */
package com.galtevel.earn_bucks.fragment.gift_card;

import com.galtevel.earn_bucks.models.GiftCard;

import java.util.ArrayList;

/**
 * The screen that GiftCardImpl delivers the gift cards to.
 */
public interface GiftCardView {
    void showProgressDialog();

    void hideProgressDialog();

    void showList(ArrayList<GiftCard> arrayGiftCard);
}
