/*
 * Defines the letter tiles of the matching game as enum constants, each holding a drawable image,
 * a raw sound resource, a sound duration, a full-size flag and a one-letter id. Several constants
 * are identical in every field, so callers compare tiles with isEquivalent rather than by
 * identity. The bitmap methods decode the constant's drawable again on every call and build new
 * overlays from it: a same-sized transparent bitmap carrying a black underline, and glow or shadow
 * silhouettes made by createBitmapWithColor. Nothing decoded is cached.
 */
package au.com.veltelor.android.match.ui.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import au.com.veltelor.android.match.R;

/**
 * Every constant passes 800 as its duration. The second argument to each constant always matches
 * the letter in its id. Constants such as Am, Amm and Am1 differ only by name.
 */
public enum WordImageConfiguration {
    A(R.drawable.letter_a_on, R.raw.a_letter, 800, true, "a"),
    Am(R.drawable.letter_a_on, R.raw.a_letter, 800, false, "a"),
    Amm(R.drawable.letter_a_on, R.raw.a_letter, 800, false, "a"),
    Am1(R.drawable.letter_a_on, R.raw.a_letter, 800, false, "a"),
    B(R.drawable.letter_b_on, R.raw.b_letter, 800, true, "b"),
    Bm(R.drawable.letter_b_on, R.raw.b_letter, 800, false, "b"),
    Bm1(R.drawable.letter_b_on, R.raw.b_letter, 800, false, "b"),
    C(R.drawable.letter_c_on, R.raw.c_letter, 800, true, "c"),
    Cm(R.drawable.letter_c_on, R.raw.c_letter, 800, false, "c"),
    Cmm(R.drawable.letter_c_on, R.raw.c_letter, 800, false, "c"),
    Cm1(R.drawable.letter_c_on, R.raw.c_letter, 800, false, "c"),
    D(R.drawable.letter_d_on, R.raw.d_letter, 800, true, "d"),
    Dm(R.drawable.letter_d_on, R.raw.d_letter, 800, false, "d"),
    E(R.drawable.letter_e_on, R.raw.e_letter, 800, true, "e"),
    /**
     * E1 and E2 use their own drawables but share id "e" and a true flag with E, so isEquivalent
     * treats all three as the same tile even though they look different.
     */
    E1(R.drawable.letter_e1_on, R.raw.e_letter, 800, true, "e"),
    E2(R.drawable.letter_e2_on, R.raw.e_letter, 800, true, "e"),
    Em(R.drawable.letter_e_on, R.raw.e_letter, 800, false, "e"),
    Emm(R.drawable.letter_e_on, R.raw.e_letter, 800, false, "e"),
    Em1(R.drawable.letter_e_on, R.raw.e_letter, 800, false, "e"),
    Em2(R.drawable.letter_e1_on, R.raw.e_letter, 800, false, "e"),
    F(R.drawable.letter_f_on, R.raw.f_letter, 800, true, "f"),
    Fm(R.drawable.letter_f_on, R.raw.f_letter, 800, false, "f"),
    G(R.drawable.letter_g_on, R.raw.g_letter, 800, true, "g"),
    Gm(R.drawable.letter_g_on, R.raw.g_letter, 800, false, "g"),
    H(R.drawable.letter_h_on, R.raw.h_letter, 800, true, "h"),
    Hm(R.drawable.letter_h_on, R.raw.h_letter, 800, false, "h"),
    I(R.drawable.letter_i_on, R.raw.i_letter, 800, true, "i"),
    Im(R.drawable.letter_i_on, R.raw.i_letter, 800, false, "i"),
    Im1(R.drawable.letter_i_on, R.raw.i_letter, 800, false, "i"),
    J(R.drawable.letter_j_on, R.raw.j_letter, 800, true, "j"),
    Jm(R.drawable.letter_j_on, R.raw.j_letter, 800, false, "j"),
    K(R.drawable.letter_k_on, R.raw.k_letter, 800, true, "k"),
    Km(R.drawable.letter_k_on, R.raw.k_letter, 800, false, "k"),
    Kmm(R.drawable.letter_k_on, R.raw.k_letter, 800, false, "k"),
    L(R.drawable.letter_l_on, R.raw.l_letter, 800, true, "l"),
    Lm(R.drawable.letter_l_on, R.raw.l_letter, 800, false, "l"),
    M(R.drawable.letter_m_on, R.raw.m_letter, 800, true, "m"),
    Mm(R.drawable.letter_m_on, R.raw.m_letter, 800, false, "m"),
    N(R.drawable.letter_n_on, R.raw.n_letter, 800, true, "n"),
    Nm(R.drawable.letter_n_on, R.raw.n_letter, 800, false, "n"),
    O(R.drawable.letter_o_on, R.raw.o_letter, 800, true, "o"),
    Om(R.drawable.letter_o_on, R.raw.o_letter, 800, false, "o"),
    Omm(R.drawable.letter_o_on, R.raw.o_letter, 800, false, "o"),
    O2(R.drawable.letter_o2_on, R.raw.o_letter, 800, true, "o"),
    O2m(R.drawable.letter_o2_on, R.raw.o_letter, 800, false, "o"),
    P(R.drawable.letter_p_on, R.raw.p_letter, 800, true, "p"),
    Pm(R.drawable.letter_p_on, R.raw.p_letter, 800, false, "p"),
    Pm1(R.drawable.letter_p_on, R.raw.p_letter, 800, false, "p"),
    R1(R.drawable.letter_r_on, R.raw.r_letter, 800, true, "r"),
    Rm(R.drawable.letter_r_on, R.raw.r_letter, 800, false, "r"),
    Rmm(R.drawable.letter_r_on, R.raw.r_letter, 800, false, "r"),
    S(R.drawable.letter_s_on, R.raw.s_letter, 800, true, "s"),
    Sm(R.drawable.letter_s_on, R.raw.s_letter, 800, false, "s"),
    Sm1(R.drawable.letter_s_on, R.raw.s_letter, 800, false, "s"),
    T(R.drawable.letter_t_on, R.raw.t_letter, 800, true, "t"),
    /**
     * Tm and Tmm use the t1 drawable while Tm1 uses the plain one, yet all three are equivalent
     * because they share id "t" and a false flag.
     */
    Tm(R.drawable.letter_t1_on, R.raw.t_letter, 800, false, "t"),
    Tmm(R.drawable.letter_t1_on, R.raw.t_letter, 800, false, "t"),
    Tm1(R.drawable.letter_t_on, R.raw.t_letter, 800, false, "t"),
    U(R.drawable.letter_u_on, R.raw.u_letter, 800, true, "u"),
    Um(R.drawable.letter_u_on, R.raw.u_letter, 800, false, "u"),
    V(R.drawable.letter_v_on, R.raw.v_letter, 800, true, "v"),
    Vm(R.drawable.letter_v_on, R.raw.v_letter, 800, false, "v"),
    W(R.drawable.letter_w_on, R.raw.w_letter, 800, true, "w"),
    Wm(R.drawable.letter_w_on, R.raw.w_letter, 800, false, "w"),
    X(R.drawable.letter_x_on, R.raw.x_letter, 800, true, "x"),
    Y(R.drawable.letter_y_on, R.raw.y_letter, 800, true, "y"),
    Ym(R.drawable.letter_y_on, R.raw.y_letter, 800, false, "y"),
    /**
     * Zm is declared before Z, unlike the other letter groups, so code that relies on ordinal or
     * values() order sees the pair reversed.
     */
    Zm(R.drawable.letter_z_on, R.raw.z_letter, 800, false, "z"),
    Z(R.drawable.letter_z_on, R.raw.z_letter, 800, true, "z");

    private final int image;
    private final int soundResource;
    private final int soundDurationInMilliseconds;
    private final boolean fullSize;
    private final String id;

    private WordImageConfiguration(int image, int soundResource, int soundDurationInMilliseconds, boolean fullSize,
            String id) {
        this.image = image;
        this.soundResource = soundResource;
        this.soundDurationInMilliseconds = soundDurationInMilliseconds;
        this.fullSize = fullSize;
        this.id = id;
    }
    
    /**
     * Ignores image, sound and duration and compares only id and the full-size flag. For example,
     * E with E1 gives true, and A with Am gives false because the flags differ. A null argument
     * throws NullPointerException at the first call.
     */
    public boolean isEquivalent(WordImageConfiguration other) {
        String otherId = other.getId();
        boolean otherFullSize = other.isFullSize();
        
        return id.equals(otherId) && (fullSize == otherFullSize);
    }

    public String getId() {
        return id;
    }

    public boolean isFullSize() {
        return fullSize;
    }

    public int getSoundDurationInMilliseconds() {
        return soundDurationInMilliseconds;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public int getImage() {
        return image;
    }

    public Bitmap createUnderlineBitmap(final Context context) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // With this flag set, decodeResource fills only outWidth and outHeight and allocates no
        // pixels. The overlay therefore gets the drawable's decoded size without loading the image
        // itself.
        bmpFactoryOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(context.getResources(), image, bmpFactoryOptions);

        int bitmapWidth = bmpFactoryOptions.outWidth;
        int bitmapHeight = bmpFactoryOptions.outHeight;

        // Create a new, empty one of the same size with an underline at the
        // bottom.
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);

        // Create the rectangle for the underline.
        int lineLeft = (int) (bitmapWidth * 0.07);
        int lineBottom = bitmapHeight - (int) (bitmapHeight * 0.04);
        int lineHeight = (int) (bitmapHeight * 0.1);
        int lineTop = lineBottom - lineHeight;
        int lineRight = bitmapWidth - lineLeft;
        RectF rect = new RectF(lineLeft, lineTop, lineRight, lineBottom);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        return bmOverlay;
    }

    public Bitmap createGlowImage(final Context context) {
        // The glow uses one fixed parsed colour. The shadow uses black, and both go through the
        // same silhouette path.
        return createImageWithColor(context, Color.parseColor("#E0FF10"));
    }

    public Bitmap createShadowImage(final Context context) {
        return createImageWithColor(context, Color.BLACK);
    }

    private Bitmap createImageWithColor(final Context context, final int color) {
        // Colour the bitmap.
        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), image);

        return createBitmapWithColor(color, mBitmap);
    }

    public static Bitmap createBitmapWithColor(final int color, Bitmap mBitmap) {
        // Create grey scaled color matrix.
        float[] colorValues = { 1, 1, 1, 1, 0, // red
                1, 1, 1, 1, 0, // green
                1, 1, 1, 1, 0, // blue
                0, 0, 0, 1, 0 // alpha
                };
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorValues);

        // Grey scale bitmap
        final int height = mBitmap.getHeight();
        final int width = mBitmap.getWidth();

        // A new ARGB_8888 bitmap starts fully transparent, so only the source's covered pixels
        // appear after the filtered draw.
        Bitmap greyBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas greyCanvas = new Canvas(greyBitMap);
        Paint greyPaint = new Paint();
        greyPaint.setAntiAlias(true);
        greyPaint.setColorFilter(colorFilter);
        greyCanvas.drawBitmap(mBitmap, 0, 0, greyPaint);

        // Now colour the grey scale bitmap.
        Bitmap resultanceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas resultanceCanvas = new Canvas(resultanceBitmap);

        Paint finalImage = new Paint();
        finalImage.setAntiAlias(true);
        // LightingColorFilter multiplies each RGB channel by the matching channel of color divided
        // by 255, adds 0x000001 (one unit of blue) and leaves alpha alone. White pixels from the
        // first pass therefore take on the requested colour while keeping the source's shape and
        // alpha. With black, white becomes (0,0,1).
        finalImage.setColorFilter(new LightingColorFilter(color, 0x00000001));

        // Drawing at (0,0) onto a same-sized canvas keeps the tinted silhouette aligned pixel for
        // pixel with the original image and with the underline bitmap.
        resultanceCanvas.drawBitmap(greyBitMap, 0, 0, finalImage);
        return resultanceBitmap;
    }
	
}
