/*
 * Runs a photo-framing editor screen. It decodes the picture whose path comes in the launching
 * intent, shows it under a selectable frame overlay, and lets the user move it, tint it, add
 * stickers and edit a movable text label. Horizontal lists for frames, stickers and tint colors
 * share one bottom area, and each menu button shows one list and hides the others. Save and share
 * both capture frame_layout through its drawing cache and pass the bitmap to bitmapConvertToFile,
 * which writes a JPEG into a public folder named after app_name. Share then opens a send chooser
 * for that file, and it finds the file name through the shared field time.
 */
package com.welrivia.jesusphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.thuytrinh.android.collageviews.MultiTouchListener;
import com.welrivia.jesusphotoframe.Adapter.RecyclerView_Adapter_Color;
import com.welrivia.jesusphotoframe.Adapter.RecyclerView_Adapter_Frame;
import com.welrivia.jesusphotoframe.Modle.Data_Model;
import com.welrivia.jesusphotoframe.Modle.Data_Model_Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds all editor state in fields that the listeners set up in onCreate share. Nothing is read
 * from savedInstanceState, so a recreated activity starts again from the intent's photo and the
 * first frame.
 */
public class Final_Activity extends Activity {

    /**
     * Millisecond timestamp of the latest save or share. bitmapConvertToFile overwrites it last,
     * and shareImage reads it back to rebuild the name of the file it shares.
     */
    long time;
    /**
     * Counter used as the view id of each new sticker, so the first sticker gets id 1, the second
     * id 2, and so on.
     */
    int sticker_inc = 0;
    /**
     * Stays 0 until the first sticker is added, then stays 1. Save and share check it before
     * touching iv_sticker, which is still null while this is 0.
     */
    int stickerMode = 0;


    /**
     * Full-size frame overlays, 40 entries. A tap at position p in the frame list shows FRAMES[p],
     * so this array must keep the same length and order as THUMBIMAGE.
     */
    public static final Integer FRAMES[] = {
            R.mipmap.frame1,
            R.mipmap.frame2,
            R.mipmap.frame3,
            R.mipmap.frame4,
            R.mipmap.frame5,
            R.mipmap.frame6,
            R.mipmap.frame7,
            R.mipmap.frame8,
            R.mipmap.frame9,
            R.mipmap.frame10,
            R.mipmap.frame11,
            R.mipmap.frame12,
            R.mipmap.frame13,
            R.mipmap.frame14,
            R.mipmap.frame15,
            R.mipmap.frame16,
            R.mipmap.frame17,
            R.mipmap.frame18,
            R.mipmap.frame19,
            R.mipmap.frame20,
            R.mipmap.frame21,
            R.mipmap.frame22,
            R.mipmap.frame23,
            R.mipmap.frame24,
            R.mipmap.frame25,
            R.mipmap.frame26,
            R.mipmap.frame27,
            R.mipmap.frame28,
            R.mipmap.frame29,
            R.mipmap.frame30,
            R.mipmap.frame31,
            R.mipmap.frame32,
            R.mipmap.frame33,
            R.mipmap.frame34,
            R.mipmap.frame35,
            R.mipmap.frame36,
            R.mipmap.frame37,
            R.mipmap.frame38,
            R.mipmap.frame39,
            R.mipmap.frame40,


    };
    /**
     * Thumbnails shown in the frame list, one per FRAMES entry and in the same order. For example,
     * the fifth thumbnail (position 4) selects frame5.
     */
    public static final Integer THUMBIMAGE[] = {

            R.mipmap.tm_1,
            R.mipmap.tm_2,
            R.mipmap.tm_3,
            R.mipmap.tm_4,
            R.mipmap.tm_5,
            R.mipmap.tm_6,
            R.mipmap.tm_7,
            R.mipmap.tm_8,
            R.mipmap.tm_9,
            R.mipmap.tm_10,
            R.mipmap.tm_11,
            R.mipmap.tm_12,
            R.mipmap.tm_13,
            R.mipmap.tm_14,
            R.mipmap.tm_15,
            R.mipmap.tm_16,
            R.mipmap.tm_17,
            R.mipmap.tm_18,
            R.mipmap.tm_19,
            R.mipmap.tm_20,
            R.mipmap.tm_21,
            R.mipmap.tm_22,
            R.mipmap.tm_23,
            R.mipmap.tm_24,
            R.mipmap.tm_25,
            R.mipmap.tm_26,
            R.mipmap.tm_27,
            R.mipmap.tm_28,
            R.mipmap.tm_29,
            R.mipmap.tm_30,
            R.mipmap.tm_31,
            R.mipmap.tm_32,
            R.mipmap.tm_33,
            R.mipmap.tm_34,
            R.mipmap.tm_35,
            R.mipmap.tm_36,
            R.mipmap.tm_37,
            R.mipmap.tm_38,
            R.mipmap.tm_39,
            R.mipmap.tm_40,

    };
    /**
     * Sticker images, 67 entries. The sticker list shows these same images, and a tap at position
     * p adds STICKERS[p] to the picture.
     */
    public static final Integer STICKERS[] = {
            R.mipmap.sticker_1,
            R.mipmap.sticker_2,
            R.mipmap.sticker_3,
            R.mipmap.sticker_4,
            R.mipmap.sticker_5,
            R.mipmap.sticker_6,
            R.mipmap.sticker_7,
            R.mipmap.sticker_8,
            R.mipmap.sticker_9,
            R.mipmap.sticker_10,
            R.mipmap.sticker_11,
            R.mipmap.sticker_12,
            R.mipmap.sticker_13,
            R.mipmap.sticker_14,
            R.mipmap.sticker_15,
            R.mipmap.sticker_16,
            R.mipmap.sticker_17,
            R.mipmap.sticker_18,
            R.mipmap.sticker_19,
            R.mipmap.sticker_20,
            R.mipmap.sticker_21,
            R.mipmap.sticker_22,
            R.mipmap.sticker_23,
            R.mipmap.sticker_24,
            R.mipmap.sticker_25,
            R.mipmap.sticker_26,
            R.mipmap.sticker_27,
            R.mipmap.sticker_28,
            R.mipmap.sticker_29,
            R.mipmap.sticker_30,
            R.mipmap.sticker_31,
            R.mipmap.sticker_32,
            R.mipmap.sticker_33,
            R.mipmap.sticker_34,
            R.mipmap.sticker_35,
            R.mipmap.sticker_36,
            R.mipmap.sticker_37,
            R.mipmap.sticker_38,
            R.mipmap.sticker_39,
            R.mipmap.sticker_40,
            R.mipmap.sticker_41,
            R.mipmap.sticker_42,
            R.mipmap.sticker_43,
            R.mipmap.sticker_44,
            R.mipmap.sticker_45,
            R.mipmap.sticker_46,
            R.mipmap.sticker_47,
            R.mipmap.sticker_48,
            R.mipmap.sticker_49,
            R.mipmap.sticker_50,
            R.mipmap.sticker_51,
            R.mipmap.sticker_52,
            R.mipmap.sticker_53,
            R.mipmap.sticker_54,
            R.mipmap.sticker_55,
            R.mipmap.sticker_56,
            R.mipmap.sticker_57,
            R.mipmap.sticker_58,
            R.mipmap.sticker_59,
            R.mipmap.sticker_60,
            R.mipmap.sticker_61,
            R.mipmap.sticker_62,
            R.mipmap.sticker_63,
            R.mipmap.sticker_64,
            R.mipmap.sticker_65,
            R.mipmap.sticker_66,
            R.mipmap.sticker_67,
    };
    Button  btn_bakcolor, btn_clear, btn_color, btn_edit;
    Button btn_frame;
    Button btn_filter;
    Button btn_text;
    Button btn_save;
    Button btn_share;
    Button btn_style;
    Button btn_stickers;
    /**
     * Text tools bar. The text button shows it, and the frame, filter and sticker buttons hide it.
     */
    LinearLayout text_menu;

    /**
     * Container for the three horizontal lists. The frame, filter and sticker buttons show it, and
     * the text button hides it.
     */
    FrameLayout layout_menu;
    /**
     * Imageview_set holds the user's photo, which responds to touch gestures, and frameimage_set
     * shows the chosen frame.
     */
    ImageView Imageview_set, frameimage_set;
    final Context context = this;
    ProgressDialog pd;
    /**
     * Parent that new stickers are added to. Its drawing cache becomes the saved or shared
     * picture.
     */
    FrameLayout frame_layout;
    /**
     * Points only to the most recently added sticker. Earlier stickers stay in frame_layout, but
     * this field no longer refers to them.
     */
    StickerImageView iv_sticker;
    /**
     * Tint colors read from the ingr_color_arr resource. A tap at position p in the filter list
     * applies colors[p].
     */
    int[] colors;
    ArrayList<Data_Model_Color> arrayList_frame_color;
    RecyclerView gallery_filter;
    /**
     * Kept so that the next click on the filter button can remove this listener before it adds a
     * new one.
     */
    RecyclerItemClickListener filterClickListener;
    private RecyclerView recycler_frame;
    private RecyclerView recycler_sticker;
    AdView adView;


    /**
     * Data of the launching intent. Its string form is later decoded as a file path.
     */
    Uri uri;
    private Bitmap[] mBitmapArray;
    Bitmap bmp_Image_set;

    LinearLayout layoutRecycleFont;
    /**
     * Movable text label. The text tools set its text, its text color and its background color.
     */
    TextView textView;
    RecyclerView recyclerFont;
    ImageView close;
    static int nullText;
    static boolean  flag = true;
    private InterstitialAd interstitialAd;



    /**
     * Wires every view and listener in one pass. The frame and sticker lists and the photo are
     * filled here, while the filter list is rebuilt on each click of the filter button.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while the editor is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_third);
        uri = getIntent().getData();
        // The ad SDK is initialised before the banner view is created, added to banner_container
        // and loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        colors = this.getApplicationContext().getResources().getIntArray(R.array.ingr_color_arr);
        Imageview_set = findViewById(R.id.imageview_set);
        frameimage_set = findViewById(R.id.frameimage_set);
        gallery_filter = findViewById(R.id.filter_gallery);
        btn_filter = findViewById(R.id.btn_filter);
        btn_frame = findViewById(R.id.btn_frame);
        btn_stickers = findViewById(R.id.btn_stickers);
        btn_save = findViewById(R.id.btn_save);
        btn_share = findViewById(R.id.btn_share);
        frame_layout = findViewById(R.id.frame_layout);
        layout_menu = findViewById(R.id.layout_menu);

        layoutRecycleFont = findViewById(R.id.layoutRecycleFont);
        text_menu = findViewById(R.id.text_menu);
        textView = findViewById(R.id.text_view);

        btn_text = findViewById(R.id.btn_text);
        btn_edit = findViewById(R.id.btn_edit);
        btn_clear = findViewById(R.id.btn_clear);
        btn_color = findViewById(R.id.btn_color);
        btn_bakcolor = findViewById(R.id.btn_bakcolor);
        recyclerFont = findViewById(R.id.recycleFont);
        // Frame one is shown until the user taps another thumbnail.
        frameimage_set.setImageResource(FRAMES[0]);
        // uri + "" gives the intent data's string form, which is decoded as a file path.
        // decodeFile returns null when it can't decode that path, and the image view then shows no
        // photo.
        bmp_Image_set = BitmapFactory.decodeFile(uri + "");
        Imageview_set.setImageBitmap(bmp_Image_set);
        // MultiTouchListener lets the user move and scale the photo with touch gestures under the
        // frame overlay.
        Imageview_set.setOnTouchListener(new MultiTouchListener());




        recycler_frame = findViewById(R.id.recycler_frame);


        recycler_frame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList<Data_Model> arrayList = new ArrayList<Data_Model>();

        // Builds one Data_Model per thumbnail, in FRAMES order, so that list positions match
        // FRAMES indexes.
        for (int i = 0; i < THUMBIMAGE.length; i++) {

            arrayList.add(new Data_Model(THUMBIMAGE[i]));

        }


        final RecyclerView_Adapter_Frame adapter_frame = new RecyclerView_Adapter_Frame(Final_Activity.this, arrayList);
        recycler_frame.setAdapter(adapter_frame);
        adapter_frame.notifyDataSetChanged();

        // RecyclerItemClickListener turns a tap on a row into onItemClick with that row's adapter
        // position.
        recycler_frame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                // The position indexes FRAMES directly. This works because both arrays hold 40
                // entries in matching order.
                frameimage_set.setImageResource(FRAMES[position]);


            }

        }));


        recycler_sticker = findViewById(R.id.recycler_sticker);


        recycler_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList<Data_Model> stickerlist = new ArrayList<Data_Model>();

        // Builds one Data_Model per sticker, so list position p maps to STICKERS[p].
        for (int i = 0; i < STICKERS.length; i++) {

            stickerlist.add(new Data_Model(STICKERS[i]));

        }


        final RecyclerView_Adapter_Frame stickeradapter = new RecyclerView_Adapter_Frame(Final_Activity.this, stickerlist);
        recycler_sticker.setAdapter(stickeradapter);
        stickeradapter.notifyDataSetChanged();

        recycler_sticker.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Marks that iv_sticker is now set, so save and share may use it.
                stickerMode = 1;
                // The id counter moves up first: from 0 to 1 for the first sticker, then from 1 to
                // 2 for the second.
                sticker_inc = sticker_inc + 1;
                iv_sticker = new StickerImageView(getApplicationContext());
                iv_sticker.setId(sticker_inc);
                iv_sticker.setImageResource(STICKERS[position]);


                iv_sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Added after the earlier children, so in this FrameLayout the newest sticker
                // draws above the photo and the older stickers.
                frame_layout.addView(iv_sticker);
                // This listener is replaced on every sticker add. It reads the field iv_sticker
                // when tapped, so it acts on the newest sticker.
                frame_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggle: a visible delete icon means the controls are showing, so a tap
                        // hides them. The next tap shows them again.
                        if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                            iv_sticker.setControlItemsHidden(true);
                        } else {
                            iv_sticker.setControlItemsHidden(false);
                        }
                    }
                });

            }

        }));
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gallery_filter.setVisibility(View.VISIBLE);
                recycler_frame.setVisibility(View.GONE);
                recycler_sticker.setVisibility(View.GONE);
                text_menu.setVisibility(View.GONE);
                layout_menu.setVisibility(View.VISIBLE);

                // The layout manager, list and adapter are rebuilt on every click, so the list
                // always mirrors colors.
                gallery_filter.setLayoutManager(new LinearLayoutManager(Final_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                arrayList_frame_color = new ArrayList<Data_Model_Color>();


                for (int i = 0; i < colors.length; i++) {

                    // Each color fills both fields of Data_Model_Color.
                    arrayList_frame_color.add(new Data_Model_Color(
                            colors[i], colors[i]));
                }

                final RecyclerView_Adapter_Color adapter = new RecyclerView_Adapter_Color(Final_Activity.this, arrayList_frame_color);
                gallery_filter.setAdapter(adapter);
                adapter.notifyDataSetChanged();


                // The previous click's tap listener goes, so each tap tints once.
                gallery_filter.removeOnItemTouchListener(filterClickListener);
                filterClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {


                        // setColorFilter with a bare color uses SRC_ATOP, so the color is laid
                        // over the photo's opaque pixels. An entry with partial alpha lets the
                        // photo show through.
                        Imageview_set.setColorFilter(colors[position]);


                    }

                });
                gallery_filter.addOnItemTouchListener(filterClickListener);
            }
        });
        // Shows the frame list and hides the filter list, the sticker list and the text tools.
        btn_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_frame.setVisibility(View.VISIBLE);
                gallery_filter.setVisibility(View.GONE);
                recycler_sticker.setVisibility(View.GONE);
                text_menu.setVisibility(View.GONE);
                layout_menu.setVisibility(View.VISIBLE);

            }
        });
        // Shows the sticker list and hides the filter list, the frame list and the text tools.
        btn_stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_sticker.setVisibility(View.VISIBLE);
                gallery_filter.setVisibility(View.GONE);
                recycler_frame.setVisibility(View.GONE);
                text_menu.setVisibility(View.GONE);
                layout_menu.setVisibility(View.VISIBLE);


            }
        });
        // Every branch makes the same capture and the same write. The only difference is that a
        // sticker whose controls are showing has them hidden before the capture.
        btn_save.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (stickerMode == 0) {
                    // This value is replaced inside bitmapConvertToFile before the file is named.
                    time = System.currentTimeMillis();
                    // The cache bitmap belongs to frame_layout and is freed by
                    // destroyDrawingCache. It must therefore be written out before that call.
                    frame_layout.setDrawingCacheEnabled(true);
                    frame_layout.buildDrawingCache();
                    Bitmap bitmap = frame_layout.getDrawingCache();

                    // "full" matches none of the named cases, so the file gets the
                    // quoted-timestamp name, for example '12345'.jpg when time is 12345.
                    File saved = bitmapConvertToFile(bitmap, "full");


                    frame_layout.destroyDrawingCache();


                    // saved is null after any failed write, and that picks the failure text.
                    Toast.makeText(getApplicationContext(), saved != null ? "Your Image save Sucessfully :" + getString(R.string.app_name) : "Your Image could not be saved", Toast.LENGTH_SHORT).show();

                } else if (stickerMode == 1) {
                    if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {
                        // The controls stay hidden after the save, and the next tap on
                        // frame_layout shows them again.
                        iv_sticker.setControlItemsHidden(true);

                        time = System.currentTimeMillis();
                        frame_layout.setDrawingCacheEnabled(true);
                        frame_layout.buildDrawingCache();
                        Bitmap bitmap = frame_layout.getDrawingCache();

                        File saved = bitmapConvertToFile(bitmap, "full");


                        frame_layout.destroyDrawingCache();


                        Toast.makeText(getApplicationContext(), saved != null ? "Your Image save Sucessfully :" + getString(R.string.app_name) : "Your Image could not be saved", Toast.LENGTH_SHORT).show();

                    } else {
                        // The controls are already hidden here, so the capture goes ahead without
                        // any change to the sticker.
                        time = System.currentTimeMillis();
                        frame_layout.setDrawingCacheEnabled(true);
                        frame_layout.buildDrawingCache();
                        Bitmap bitmap = frame_layout.getDrawingCache();

                        File saved = bitmapConvertToFile(bitmap, "full");


                        frame_layout.destroyDrawingCache();


                        Toast.makeText(getApplicationContext(), saved != null ? "Your Image save Sucessfully :" + getString(R.string.app_name) : "Your Image could not be saved", Toast.LENGTH_SHORT).show();

                    }

                } else {


                    time = System.currentTimeMillis();
                    frame_layout.setDrawingCacheEnabled(true);
                    frame_layout.buildDrawingCache();
                    Bitmap bitmap = frame_layout.getDrawingCache();

                    File saved = bitmapConvertToFile(bitmap, "full");


                    frame_layout.destroyDrawingCache();


                    Toast.makeText(getApplicationContext(), saved != null ? "Your Image save Sucessfully :" + getString(R.string.app_name) : "Your Image could not be saved", Toast.LENGTH_SHORT).show();
                }


            }
        });


        // Makes the same sticker check as save, then leaves the capture, the write and the send to
        // shareImage.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerMode == 0) {

                    shareImage();

                } else if (stickerMode == 1) {
                    if (StickerView.iv_delete.getVisibility() == View.VISIBLE) {

                        // The controls are hidden before shareImage builds the drawing cache.
                        iv_sticker.setControlItemsHidden(true);
                        shareImage();


                    } else {


                        shareImage();

                    }

                } else {

                    shareImage();
                }


            }
        });
        // Unlike the other menu buttons, this one also hides layout_menu, so only the text tools
        // stay visible.
        btn_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                text_menu.setVisibility(View.VISIBLE);
                recycler_frame.setVisibility(View.GONE);
                recycler_sticker.setVisibility(View.GONE);
                gallery_filter.setVisibility(View.GONE);
                layout_menu.setVisibility(View.GONE);
            }
        });

        // The label can be moved with the same gestures as the photo.
        textView.setOnTouchListener(new MultiTouchListener());
        // Asks for text in a dialog. Only OK changes the label, and it also makes the label
        // visible.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Final_Activity.this);
                alert.setTitle("Enter Your Name Here");
                final EditText input = new EditText(context);
                alert.setView(input);
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Empty input is accepted and gives an empty but visible label.
                        textView.setText(input.getEditableText().toString());
                        textView.setVisibility(View.VISIBLE);
                        nullText = 1;
                    }
                });
                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.show();
            }
        });
        // Empties the text but leaves the label visible and keeps its colors.
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("");
            }
        });

        // Opens a circular color wheel with density 12 and a hex entry field. OK applies the
        // chosen color to the label's text.
        btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ColorPickerDialogBuilder
                        .with(Final_Activity.this)
                        .setTitle(R.string.color_dialog_title)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                StringBuilder stringBuilder = null;

                                if (allColors != null) {
                                    for (Integer color : allColors) {
                                        if (color != null) {

                                            if (stringBuilder == null) {
                                                stringBuilder = new StringBuilder("Color List:");
                                            }
                                            stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }

                                // The chosen color becomes the text color. Cancel leaves the label
                                // unchanged.
                                textView.setTextColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(Final_Activity.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });
        // Uses the same picker setup, but OK fills the label's background instead of coloring its
        // text.
        this.btn_bakcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(Final_Activity.this)
                        .setTitle(R.string.color_dialog_title)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                StringBuilder stringBuilder = null;

                                if (allColors != null) {
                                    for (Integer color : allColors) {
                                        if (color != null) {

                                            if (stringBuilder == null) {
                                                stringBuilder = new StringBuilder("Color List:");
                                            }
                                            stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                }
                                textView.setBackgroundColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(Final_Activity.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });
    }

    /**
     * Captures frame_layout the same way save does, writes it under the "share" name and hands the
     * file to a send chooser. If the write fails, it shows a toast and returns before any intent
     * is built.
     */
    private void shareImage() {


        time = System.currentTimeMillis();
        frame_layout.setDrawingCacheEnabled(true);
        frame_layout.buildDrawingCache();
        Bitmap bitmap = frame_layout.getDrawingCache();

        // "share" names the file time + "share.jpg", for example 12345share.jpg. Here time is the
        // value that bitmapConvertToFile has just stored.
        File shared = bitmapConvertToFile(bitmap, "share");


        // Freed only after the JPEG has been written.
        frame_layout.destroyDrawingCache();
        if (shared == null) {
            Toast.makeText(getApplicationContext(), "Your Image could not be shared", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The path is rebuilt from the field time rather than taken from shared. The two match
        // because bitmapConvertToFile stored the same time it used for the file name. A file Uri
        // is sent, with read permission granted to the receiving app.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)), time + "share" + ".jpg")));
        sharingIntent.setType("image/jpeg");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(sharingIntent, "send"));


    }

    /**
     * Writes currentBmp as a JPEG at quality 100 into the public folder named after app_name and
     * returns that File. The name depends on s: "blur" and "profile" reuse fixed names and
     * overwrite, "share" adds a timestamp, and any other value uses the timestamp in single
     * quotes. "edit" writes nothing and returns null, and so does a write that fails.
     */
    public File bitmapConvertToFile(Bitmap currentBmp, String s) {

        // Stored in the field rather than a local, so shareImage can rebuild the file name
        // afterwards.
        time = System.currentTimeMillis();
        FileOutputStream out = null;
        File imageFile = null;
        File folder = null;

        try {
            // "edit" skips the folder and the stream entirely, so the finally block has nothing to
            // close.
            if (s.equals("edit")) {
                out = null;
                imageFile = null;

            } else {
                // The empty child name makes folder the public directory itself.
                folder = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)), "");

                if (!folder.exists()) {
                    // mkdir creates only this last level. If it fails, opening the stream below
                    // throws, and the method returns null.
                    folder.mkdir();
                }

                if (s.equals("blur")) {
                    imageFile = new File(folder, "IMG2" + ".jpg");

                } else if (s.equals("share")) {
                    imageFile = new File(folder, time + "share" + ".jpg");

                } else if (s.equals("profile")) {
                    imageFile = new File(folder, "profile" + ".jpg");

                } else {
                    Log.d("datetume : ", "" + time);
                    // The timestamp is wrapped in single quotes, so time 12345 gives '12345'.jpg.
                    imageFile = new File(folder, "'" + time + "'" + ".jpg");

                }
                // Opening the stream replaces any file already at that path, which is how the blur
                // and profile names overwrite earlier files.
                out = new FileOutputStream(imageFile);
                // This throws if currentBmp is null, and compress answers false when the stream
                // can't take the bytes. Both go to the catch below, and null is returned.
                if (!currentBmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("The JPEG was not written");
                }
                // Asks the media scanner to index the new file so that gallery apps can list it.
                // Both callbacks do nothing.
                MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                    public void onMediaScannerConnected() {
                    }

                    public void onScanCompleted(String path, Uri uri) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // The caller gets null, so it doesn't report or hand on a missing or partial file.
            e.printStackTrace();
            imageFile = null;
        } finally {
            // The stream is closed whether or not the write worked. Errors from flush or close are
            // ignored and don't change the result.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                }
            }
        }

        // scanFile works in the background, so the File is returned before the scan finishes.
        return imageFile;
    }

    /**
     * Only forwards to the superclass. Nothing is reloaded when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();


    }

}
