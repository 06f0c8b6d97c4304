/*
 * Shows the gift cards a user can redeem as a scrolling list, with ads placed around it. When the
 * view is created, the fragment binds its views, creates a GiftCardImpl that is given this
 * fragment as its view, and asks it for the card list. showList then installs a
 * RecyclerViewAdapter over the cards it receives, while the progress-dialog methods share the pd
 * field. Each row shows a card's point cost and price, and a tap opens GiftWoucherActivty only if
 * the stored net balance covers the cost; otherwise it shows a message dialog.
 */
package com.galtevel.earn_bucks.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.galtevel.earn_bucks.Application;
import com.galtevel.earn_bucks.R;
import com.galtevel.earn_bucks.activity.GiftWoucherActivty;
import com.galtevel.earn_bucks.fragment.gift_card.GiftCardImpl;
import com.galtevel.earn_bucks.fragment.gift_card.GiftCardView;
import com.galtevel.earn_bucks.models.GiftCard;

import java.util.ArrayList;
import java.util.Random;

public class GiftCrdFragment extends Fragment implements GiftCardView {
    private static final String TAG = "GiftCrdFragment";
    /**
     * Recreated on every showProgressDialog call and reset to null by hideProgressDialog, so a
     * hide without a prior show does nothing.
     */
    ProgressDialog pd;
    Unbinder unbinder;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Source of the card list; a new one is built on each onCreateView, with this fragment passed
     * as its view.
     */
    GiftCardImpl giftCardimp;


    /**
     * Only assigned when showFullscrennAdd runs, so it stays null on visits where the coin flip
     * skips the full-screen ad.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Set to true just before loadAd; while it is true, showFullscrennAdd does not start another
     * load.
     */
    private boolean mAdIsLoading;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.gift_card_fragmnet, container, false);
        unbinder = ButterKnife.bind(this, view);
        giftCardimp = new GiftCardImpl(getActivity(), this);
        // Requests the card list; the RecyclerView gets its adapter only when showList is called
        // with the cards.
        giftCardimp.getGiftCardsList();

        // use a linear layout manager
        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);


        // show a full screen ad on roughly half of the visits
        Random random = new Random();

        // nextInt(2) returns 0 or 1 with equal odds, so the full-screen ad is attempted on about
        // one visit in two.
        int randomNum1 = random.nextInt(2);
        if (randomNum1==1)
        {
            showFullscrennAdd();
        }
        //banner ad
        int randomNum =  new Random().nextInt(4 - 0) + 0;
        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize( AdSize.BANNER );
        // layoutViewAdd must be a LinearLayout in gift_card_fragmnet, since it is cast to one
        // below to host the banner.
        View adContainer = view.findViewById( R.id.layoutViewAdd );
        if(randomNum == 0)
            mAdView.setAdUnitId( Application.preferences.getAdMobBanner1() );
        else if(randomNum == 1)
            mAdView.setAdUnitId( Application.preferences.getAdMobBanner2() );
        else if(randomNum == 2)
            mAdView.setAdUnitId( Application.preferences.getAdMobBanner3() );
        else if(randomNum == 3)
            mAdView.setAdUnitId( Application.preferences.getAdMobBanner4() );
        else
            mAdView.setAdUnitId( Application.preferences.getAdMobBanner5() );

        ( (LinearLayout) adContainer ).addView( mAdView );
        // The request marks one device as a test device so that it receives test ads; the banner
        // is loaded only after it has been added to its container.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("923C1F7C6097AB8C96724D049C2A431E").build();
        mAdView.loadAd( adRequest );




        return view;
    }

    /**
     * Builds a fresh PublisherInterstitialAd on each call and picks its unit id from five stored
     * ids with nextInt(5), which gives 0 to 4 (4 selects getAdMobFulScreen5). It then loads the
     * ad, and the listener shows it as soon as loading finishes, so no other code needs to call
     * show.
     */
    private void showFullscrennAdd(){
        int randomNum =  new Random().nextInt(5 - 0) + 0;
        // Create full screen.
        mInterstitialAd = new PublisherInterstitialAd( getActivity() );
        if(randomNum == 0)
            mInterstitialAd.setAdUnitId( Application.preferences.getAdMobFulScreen1() );
        else if(randomNum == 1)
            mInterstitialAd.setAdUnitId( Application.preferences.getAdMobFulScreen2() );
        else if(randomNum == 2)
            mInterstitialAd.setAdUnitId( Application.preferences.getAdMobFulScreen3() );
        else if(randomNum == 3)
            mInterstitialAd.setAdUnitId( Application.preferences.getAdMobFulScreen4() );
        else
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5() );



            // Only onAdLoaded acts; when the ad is closed or fails to load, the screen is left as
            // it is.
            mInterstitialAd.setAdListener( new AdListener() {
                   @Override
                   public void onAdClosed() {

                   }
                   @Override
                   public void onAdLoaded() {

                       // Checked again so that show is only called on an ad that is held in the
                       // field and reports itself loaded.
                       if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                           mInterstitialAd.show();
                       }
                   }
                   @Override
                   public void onAdFailedToLoad(int errorCode) {

                   }
               }
            );

        // Load the next interstitial.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest =
                    new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void showProgressDialog() {
        // A new dialog each time; it cannot be cancelled by back or an outside touch, so it stays
        // until hideProgressDialog dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached, for example after the activity has gone. That error is printed, any other
        // exception is ignored, and pd is cleared in every case.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {

        } finally {
            pd = null;
        }
    }

    @Override
    public void showList(ArrayList<GiftCard> arrayGiftCard) {
        // Each call replaces the adapter with one over the new list, so the RecyclerView shows
        // exactly the latest cards.
        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), arrayGiftCard);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }


    /**
     * An inner class so it can use the fragment's getActivity, getResources and startActivity; it
     * keeps the given list by reference rather than copying it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<GiftCard> arrayGiftCard;
        Context context1;

        public RecyclerViewAdapter(Context context, ArrayList<GiftCard> values) {
            arrayGiftCard = values;

            context1 = context;

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from gift_card_item without attaching, since RecyclerView attaches
            // them itself.
            View itemView = LayoutInflater.from(context1).inflate(R.layout.gift_card_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Drops a trailing .0 from the printed point value, so 500.0 shows as 500 while 12.5
            // stays 12.5.
            holder.txtPoint.setText(String.valueOf(arrayGiftCard.get(position).getPoint()).replaceAll("\\.0$", ""));
            // An empty image URL takes a separate branch that uses the loading drawable as
            // placeholder and error image; any other URL is loaded from the network with that same
            // drawable in both roles.
            if(arrayGiftCard.get(position).getImgUrl().length()==0) {
                Picasso.with(getActivity()).load(String.valueOf(getResources().getDrawable(R.drawable.bt_loading)))
                        .placeholder(getResources().getDrawable(R.drawable.bt_loading))
                        .error(getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgCardTypepaytm);
            }
            else {
                Picasso.with(getActivity()).load(arrayGiftCard.get(position).getImgUrl())
                        .placeholder(getResources().getDrawable(R.drawable.bt_loading))
                        .error(getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgCardTypepaytm);
            }
            // Card type "1", compared case-insensitively, shows a dollar price; every other type
            // shows the rupee sign. The image is made visible in both branches.
            if (arrayGiftCard.get(position).getCardType().equalsIgnoreCase("1")) {
                holder.imgCardTypepaytm.setVisibility(View.VISIBLE);
                holder.txtRupees.setText("$ " + arrayGiftCard.get(position).getPrice());
            }
            else {
                holder.imgCardTypepaytm.setVisibility(View.VISIBLE);
                holder.txtRupees.setText("\u20B9 " + arrayGiftCard.get(position).getPrice());
            }

            // position is captured when the row is bound, and the listener reads the card at that
            // index when tapped.
            holder.cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored net balance string is parsed as a double and compared with the
                    // card's point cost. For example, a balance of "450" against 500 points shows
                    // the not-enough-balance dialog, while "500" opens the voucher screen.
                    if (Double.parseDouble(Application.preferences.getNetBalance()) >= arrayGiftCard.get(position).getPoint()) {
                        Intent i = new Intent(getActivity(), GiftWoucherActivty.class);
                        // The id is turned into a String by concatenating it with an empty string,
                        // and point uses the same .0 trimming as the row text, so all four extras
                        // are strings.
                        i.putExtra("giftcardId", ""+arrayGiftCard.get(position).getId());
                        i.putExtra("cardType", arrayGiftCard.get(position).getCardType());
                        i.putExtra("point", String.valueOf(arrayGiftCard.get(position).getPoint()).replaceAll("\\.0$", ""));
                        i.putExtra("imgurl", arrayGiftCard.get(position).getImgUrl());
                        startActivity(i);
                    } else {

                        // A full-screen translucent dialog built from layout_dialog; its OK text
                        // only dismisses it.
                        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_dialog);
                        TextView txttMesage = dialog.findViewById(R.id.taxtMessage);
                        txttMesage.setText("You have not enough balance");
                        dialog.show();
                        final TextView txtOk = dialog.findViewById(R.id.txtOk);
                        txtOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });


                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // One row per card in the list passed to the constructor.
            return arrayGiftCard.size();
        }


        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView txtPoint;
            public TextView txtRupees;
            ImageView  imgCardTypepaytm;
            public LinearLayout cardview1;
            LinearLayout layoutImage;

            /**
             * Looks up the row's views once so that onBindViewHolder can reuse them when rows are
             * recycled.
             */
            public ViewHolder(View v) {
                super(v);
                txtPoint = v.findViewById(R.id.txtPoint);
                txtRupees = v.findViewById(R.id.txtRupees);
                imgCardTypepaytm = v.findViewById(R.id.imgCardTypepaytm);
                cardview1 = v.findViewById(R.id.cardview1);
                layoutImage = v.findViewById(R.id.layoutImage);
            }
        }
    }

}
