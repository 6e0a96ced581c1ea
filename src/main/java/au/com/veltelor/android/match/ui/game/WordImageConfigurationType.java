/*
 * Defines a fixed table of word entries, each tying a drawable resource ID, a raw resource ID, a
 * duration in milliseconds and an ordered list of WordImageConfiguration constants together. Every
 * value is set once by the enum constructor when the class is initialised and is read back through
 * plain getters, so all callers share the same entries for the life of the process. isFullSize is
 * the only derived value: it returns the answer of the first configuration in an entry's list,
 * which makes the order of each list significant. The resource IDs come from the Android-generated
 * R class, so each named drawable and raw resource must exist for this file to compile.
 */
package au.com.veltelor.android.match.ui.game;

import au.com.veltelor.android.match.R;

import java.util.Arrays;
import java.util.List;

/**
 * Each constant lists its arguments in constructor order: image ID, sound ID, duration, then one
 * or more configurations. Every entry passes as many configurations as its constant name has
 * characters, counting BEAR_1 and BEAR_2 as BEAR, from three for BED up to six for KETTLE. No
 * entry lists the same configuration constant twice; where a name repeats a character, as in BEE
 * or DOCTOR, the later occurrence uses a differently named constant such as E1 or O2.
 */
public enum WordImageConfigurationType {

    /**
     * BED shows the shape every entry follows: the R.drawable ID is stored as originalImage, the
     * R.raw ID as soundResource, 1500 as soundDurationInMilliseconds, and the trailing constants
     * are collected in order into imageConfigurations. Every entry in this table passes 1500.
     */
    BED(R.drawable.success_image_bed, R.raw.success_word_bed, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.E,
            WordImageConfiguration.D),

    CAT(R.drawable.success_image_cat, R.raw.success_word_cat, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.A,
            WordImageConfiguration.T),

    PIG(R.drawable.success_image_pig, R.raw.success_word_pig, 1500,
            WordImageConfiguration.P,
            WordImageConfiguration.I,
            WordImageConfiguration.G),

    BAG(R.drawable.success_image_bag, R.raw.success_word_bag, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.A,
            WordImageConfiguration.G),

    /**
     * The second E is given as E1, not E again, so the list holds three distinct constants; the
     * same pattern appears in DEER, TREE and CHEESE, which also adds E2.
     */
    BEE(R.drawable.success_image_bee, R.raw.success_word_bee, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.E,
            WordImageConfiguration.E1),

    LOG(R.drawable.success_image_log, R.raw.success_word_log, 1500,
            WordImageConfiguration.L,
            WordImageConfiguration.O,
            WordImageConfiguration.G),

    SUN(R.drawable.success_image_sun, R.raw.success_word_sun, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.U,
            WordImageConfiguration.N),

    FOX(R.drawable.success_image_fox, R.raw.success_word_fox, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.O,
            WordImageConfiguration.X),

    OWL(R.drawable.success_image_owl, R.raw.success_word_owl, 1500,
            WordImageConfiguration.O,
            WordImageConfiguration.W,
            WordImageConfiguration.L),

    CUP(R.drawable.success_image_cup, R.raw.success_word_cup, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.U,
            WordImageConfiguration.P),

    FAN(R.drawable.success_image_fan, R.raw.success_word_fan, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.A,
            WordImageConfiguration.N),

    MAP(R.drawable.success_image_map, R.raw.success_word_map, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.A,
            WordImageConfiguration.P),

    PAN(R.drawable.success_image_pan, R.raw.success_word_pan, 1500,
            WordImageConfiguration.P,
            WordImageConfiguration.A,
            WordImageConfiguration.N),

    POT(R.drawable.success_image_pot, R.raw.success_word_pot, 1500,
            WordImageConfiguration.P,
            WordImageConfiguration.O,
            WordImageConfiguration.T),

    DOG(R.drawable.success_image_dog, R.raw.success_word_dog, 1500,
            WordImageConfiguration.D,
            WordImageConfiguration.O,
            WordImageConfiguration.G),

    TEA(R.drawable.success_image_tea, R.raw.success_word_tea, 1500,
            WordImageConfiguration.T,
            WordImageConfiguration.E,
            WordImageConfiguration.A),

    /**
     * The repeat here is given by Gm rather than a numbered name like E1, so the suffix used for a
     * repeated character differs between entries and cannot be read off the word alone.
     */
    EGG(R.drawable.success_image_egg, R.raw.success_word_egg, 1500,
            WordImageConfiguration.E,
            WordImageConfiguration.G,
            WordImageConfiguration.Gm),

    MUG(R.drawable.success_image_mug, R.raw.success_word_mug, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.U,
            WordImageConfiguration.G),

    MAN(R.drawable.success_image_man, R.raw.success_word_man, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.A,
            WordImageConfiguration.N),

    UFO(R.drawable.success_image_ufo, R.raw.success_word_ufo, 1500,
            WordImageConfiguration.U,
            WordImageConfiguration.F,
            WordImageConfiguration.O),

    RUN(R.drawable.success_image_run, R.raw.success_word_run, 1500,
            WordImageConfiguration.R1,
            WordImageConfiguration.U,
            WordImageConfiguration.N),

    CAR(R.drawable.success_image_car, R.raw.success_word_car, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.A,
            WordImageConfiguration.R1),

    DUCK(R.drawable.success_image_duck, R.raw.success_word_duck, 1500,
            WordImageConfiguration.D,
            WordImageConfiguration.U,
            WordImageConfiguration.C,
            WordImageConfiguration.K),

    FISH(R.drawable.success_image_fish, R.raw.success_word_fish, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.I,
            WordImageConfiguration.S,
            WordImageConfiguration.H),

    BIRD(R.drawable.success_image_bird, R.raw.success_word_bird, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.I,
            WordImageConfiguration.R1,
            WordImageConfiguration.D),

    /**
     * CAKE takes all four constants from the m-suffixed set, while CAT and DUCK start with plain
     * C; because isFullSize reads only the first element, CAKE takes its answer from Cm and CAT
     * from C.
     */
    CAKE(R.drawable.success_image_cake, R.raw.success_word_cake, 1500,
            WordImageConfiguration.Cm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Km,
            WordImageConfiguration.Em),

    PEAR(R.drawable.success_image_pear, R.raw.success_word_pear, 1500,
            WordImageConfiguration.P,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.R1),

    BOAT(R.drawable.success_image_boat, R.raw.success_word_boat, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.O,
            WordImageConfiguration.A,
            WordImageConfiguration.T),

    DEER(R.drawable.success_image_deer, R.raw.success_word_deer, 1500,
            WordImageConfiguration.D,
            WordImageConfiguration.E,
            WordImageConfiguration.E1,
            WordImageConfiguration.R1),

    BOOK(R.drawable.success_image_book, R.raw.success_word_book, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.O,
            WordImageConfiguration.O2,
            WordImageConfiguration.K),

    SIGN(R.drawable.success_image_sign, R.raw.success_word_sign, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.I,
            WordImageConfiguration.G,
            WordImageConfiguration.N),

    TREE(R.drawable.success_image_tree, R.raw.success_word_tree, 1500,
            WordImageConfiguration.T,
            WordImageConfiguration.R1,
            WordImageConfiguration.E,
            WordImageConfiguration.E1),

    SEAL(R.drawable.success_image_seal, R.raw.success_word_seal, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.L),

    /**
     * BEAR_1 and BEAR_2 pass the same raw resource and the same four constants, and only the
     * drawable differs. They therefore return the same getSoundResource and the same isFullSize
     * result, since both lists start with B, while their getOriginalImage values differ.
     */
    BEAR_1(R.drawable.success_image_bear, R.raw.success_word_bear, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.R1),

    /**
     * The _1 and _2 suffixes let two entries share one word, because enum constant names must be
     * unique; code that calls name() gets BEAR_1 or BEAR_2, never BEAR.
     */
    BEAR_2(R.drawable.success_image_bear_2, R.raw.success_word_bear, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.R1),

    FIRE(R.drawable.success_image_fire, R.raw.success_word_fire, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.I,
            WordImageConfiguration.R1,
            WordImageConfiguration.E),

    DRUM(R.drawable.success_image_drum, R.raw.success_word_drum, 1500,
            WordImageConfiguration.D,
            WordImageConfiguration.R1,
            WordImageConfiguration.U,
            WordImageConfiguration.M),

    KICK(R.drawable.success_image_kick, R.raw.success_word_kick, 1500,
            WordImageConfiguration.K,
            WordImageConfiguration.I,
            WordImageConfiguration.C,
            WordImageConfiguration.Km),

    WALK(R.drawable.success_image_walk, R.raw.success_word_walk, 1500,
            WordImageConfiguration.W,
            WordImageConfiguration.A,
            WordImageConfiguration.L,
            WordImageConfiguration.K),

    MEAT(R.drawable.success_image_meat, R.raw.success_word_meat, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.T),

    CRAB(R.drawable.success_image_crab, R.raw.success_word_crab, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.R1,
            WordImageConfiguration.A,
            WordImageConfiguration.B),

    LAMP(R.drawable.success_image_lamp, R.raw.success_word_lamp, 1500,
            WordImageConfiguration.L,
            WordImageConfiguration.A,
            WordImageConfiguration.M,
            WordImageConfiguration.P),

    TENT(R.drawable.success_image_tent, R.raw.success_word_tent, 1500,
            WordImageConfiguration.T,
            WordImageConfiguration.E,
            WordImageConfiguration.N,
            WordImageConfiguration.Tm),

    /**
     * SHEEP uses Em and Em1 for its two E positions, whereas CHEESE uses E and E1; each of these
     * two entries keeps to a single family, all m-suffixed here and all plain in CHEESE.
     */
    SHEEP(R.drawable.success_image_sheep, R.raw.success_word_sheep, 1500,
            WordImageConfiguration.Sm,
            WordImageConfiguration.Hm,
            WordImageConfiguration.Em,
            WordImageConfiguration.Em1,
            WordImageConfiguration.Pm),

    APPLE(R.drawable.success_image_apple, R.raw.success_word_apple, 1500,
            WordImageConfiguration.Am,
            WordImageConfiguration.Pm,
            WordImageConfiguration.Pm1,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Em),

    BAKER(R.drawable.success_image_baker, R.raw.success_word_baker, 1500,
            WordImageConfiguration.Bm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Km,
            WordImageConfiguration.Em,
            WordImageConfiguration.Rm),

    PANDA(R.drawable.success_image_panda, R.raw.success_word_panda, 1500,
            WordImageConfiguration.Pm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Nm,
            WordImageConfiguration.Dm,
            WordImageConfiguration.Am1),

    TIGER(R.drawable.success_image_tiger, R.raw.success_word_tiger, 1500,
            WordImageConfiguration.Tm,
            WordImageConfiguration.Im,
            WordImageConfiguration.Gm,
            WordImageConfiguration.Em,
            WordImageConfiguration.Rm),

    CLOCK(R.drawable.success_image_clock, R.raw.success_word_clock, 1500,
            WordImageConfiguration.Cm,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Om,
            WordImageConfiguration.Cm1,
            WordImageConfiguration.Km),

    IGLOO(R.drawable.success_image_igloo, R.raw.success_word_igloo, 1500,
            WordImageConfiguration.Im,
            WordImageConfiguration.Gm,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Om,
            WordImageConfiguration.O2m),

    PLATE(R.drawable.success_image_plate, R.raw.success_word_plate, 1500,
            WordImageConfiguration.Pm,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Tm,
            WordImageConfiguration.Em),

    SNAKE(R.drawable.success_image_snake, R.raw.success_word_snake, 1500,
            WordImageConfiguration.Sm,
            WordImageConfiguration.Nm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Km,
            WordImageConfiguration.Em),

    /**
     * SCALE starts with plain S while SNAKE, just above, starts with Sm, so these two five-element
     * lists give isFullSize different first elements.
     */
    SCALE(R.drawable.success_image_scale, R.raw.success_word_scale, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.C,
            WordImageConfiguration.A,
            WordImageConfiguration.L,
            WordImageConfiguration.E),

    MIXER(R.drawable.success_image_mixer, R.raw.success_word_mixer, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.I,
            WordImageConfiguration.X,
            WordImageConfiguration.E,
            WordImageConfiguration.R1),

    APRON(R.drawable.success_image_apron, R.raw.success_word_apron, 1500,
            WordImageConfiguration.A,
            WordImageConfiguration.P,
            WordImageConfiguration.R1,
            WordImageConfiguration.O,
            WordImageConfiguration.N),

    SKUNK(R.drawable.success_image_skunk, R.raw.success_word_skunk, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.K,
            WordImageConfiguration.U,
            WordImageConfiguration.N,
            WordImageConfiguration.Km),

    MOUSE(R.drawable.success_image_mouse, R.raw.success_word_mouse, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.O,
            WordImageConfiguration.U,
            WordImageConfiguration.S,
            WordImageConfiguration.E),

    PLANE(R.drawable.success_image_plane, R.raw.success_word_plane, 1500,
            WordImageConfiguration.P,
            WordImageConfiguration.L,
            WordImageConfiguration.A,
            WordImageConfiguration.N,
            WordImageConfiguration.E),

    SKATE(R.drawable.success_image_skate, R.raw.success_word_skate, 1500,
            WordImageConfiguration.S,
            WordImageConfiguration.K,
            WordImageConfiguration.A,
            WordImageConfiguration.T,
            WordImageConfiguration.E),

    /**
     * BERRY uses R1 and then Rm for its two R positions, mixing a numbered and an m constant in
     * one list; its final element, Y, is used by no other entry.
     */
    BERRY(R.drawable.success_image_berry, R.raw.success_word_berry, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.E,
            WordImageConfiguration.R1,
            WordImageConfiguration.Rm,
            WordImageConfiguration.Y),

    BOARD(R.drawable.success_image_board, R.raw.success_word_board, 1500,
            WordImageConfiguration.B,
            WordImageConfiguration.O,
            WordImageConfiguration.A,
            WordImageConfiguration.R1,
            WordImageConfiguration.D),

    NURSE(R.drawable.success_image_nurse, R.raw.success_word_nurse, 1500,
            WordImageConfiguration.N,
            WordImageConfiguration.U,
            WordImageConfiguration.R1,
            WordImageConfiguration.S,
            WordImageConfiguration.E),

    WHALE(R.drawable.success_image_whale, R.raw.success_word_whale, 1500,
            WordImageConfiguration.W,
            WordImageConfiguration.H,
            WordImageConfiguration.A,
            WordImageConfiguration.L,
            WordImageConfiguration.E),

    MOOSE(R.drawable.success_image_moose, R.raw.success_word_moose, 1500,
            WordImageConfiguration.M,
            WordImageConfiguration.O,
            WordImageConfiguration.O2,
            WordImageConfiguration.S,
            WordImageConfiguration.E),

    JUICE(R.drawable.success_image_juice, R.raw.success_word_juice, 1500,
            WordImageConfiguration.J,
            WordImageConfiguration.U,
            WordImageConfiguration.I,
            WordImageConfiguration.C,
            WordImageConfiguration.E),

    TOAST(R.drawable.success_image_toast, R.raw.success_word_toast, 1500,
            WordImageConfiguration.T,
            WordImageConfiguration.O,
            WordImageConfiguration.A,
            WordImageConfiguration.S,
            WordImageConfiguration.Tm),

    KETTLE(R.drawable.success_image_kettle, R.raw.success_word_kettle, 1500,
            WordImageConfiguration.Km,
            WordImageConfiguration.Em,
            WordImageConfiguration.Tm,
            WordImageConfiguration.Tm1,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Em1),

    FRIDGE(R.drawable.success_image_fridge, R.raw.success_word_fridge, 1500,
            WordImageConfiguration.Fm,
            WordImageConfiguration.Rm,
            WordImageConfiguration.Im,
            WordImageConfiguration.Dm,
            WordImageConfiguration.Gm,
            WordImageConfiguration.Em),

    RABBIT(R.drawable.success_image_rabbit, R.raw.success_word_rabbit, 1500,
            WordImageConfiguration.Rm,
            WordImageConfiguration.Am,
            WordImageConfiguration.Bm,
            WordImageConfiguration.Bm1,
            WordImageConfiguration.Im,
            WordImageConfiguration.Tm),

    TURTLE(R.drawable.success_image_turtle, R.raw.success_word_turtle, 1500,
            WordImageConfiguration.Tm,
            WordImageConfiguration.Um,
            WordImageConfiguration.Rm,
            WordImageConfiguration.Tm1,
            WordImageConfiguration.Lm,
            WordImageConfiguration.Em),

    /**
     * ROCKET is the only entry built from the mm-suffixed constants, Rmm through Tmm; none of them
     * appears anywhere else in this table.
     */
    ROCKET(R.drawable.success_image_rocket, R.raw.success_word_rocket, 1500,
            WordImageConfiguration.Rmm,
            WordImageConfiguration.Omm,
            WordImageConfiguration.Cmm,
            WordImageConfiguration.Kmm,
            WordImageConfiguration.Emm,
            WordImageConfiguration.Tmm),

    CHEESE(R.drawable.success_image_cheese, R.raw.success_word_cheese, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.H,
            WordImageConfiguration.E,
            WordImageConfiguration.E1,
            WordImageConfiguration.S,
            WordImageConfiguration.E2),

    /**
     * CAMERA ends in Am after giving its first A as plain A, and uses E2 for its single E, so an
     * E2 in a list does not imply an earlier E1 in the same list.
     */
    CAMERA(R.drawable.success_image_camera, R.raw.success_word_camera, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.A,
            WordImageConfiguration.M,
            WordImageConfiguration.E2,
            WordImageConfiguration.R1,
            WordImageConfiguration.Am),

    TEAPOT(R.drawable.success_image_teapot, R.raw.success_word_teapot, 1500,
            WordImageConfiguration.T,
            WordImageConfiguration.E,
            WordImageConfiguration.A,
            WordImageConfiguration.P,
            WordImageConfiguration.O,
            WordImageConfiguration.Tm),

    FLOWER(R.drawable.success_image_flower, R.raw.success_word_flower, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.L,
            WordImageConfiguration.O,
            WordImageConfiguration.W,
            WordImageConfiguration.E1,
            WordImageConfiguration.R1),

    ARTIST(R.drawable.success_image_artist, R.raw.success_word_artist, 1500,
            WordImageConfiguration.A,
            WordImageConfiguration.R1,
            WordImageConfiguration.T,
            WordImageConfiguration.I,
            WordImageConfiguration.S,
            WordImageConfiguration.Tm),

    DOCTOR(R.drawable.success_image_doctor, R.raw.success_word_doctor, 1500,
            WordImageConfiguration.D,
            WordImageConfiguration.O,
            WordImageConfiguration.C,
            WordImageConfiguration.T,
            WordImageConfiguration.O2,
            WordImageConfiguration.R1),

    CACTUS(R.drawable.success_image_cactus, R.raw.success_word_cactus, 1500,
            WordImageConfiguration.C,
            WordImageConfiguration.A,
            WordImageConfiguration.Cm,
            WordImageConfiguration.T,
            WordImageConfiguration.U,
            WordImageConfiguration.S),

    KNIGHT(R.drawable.success_image_knight, R.raw.success_word_knight, 1500,
            WordImageConfiguration.K,
            WordImageConfiguration.N,
            WordImageConfiguration.I,
            WordImageConfiguration.G,
            WordImageConfiguration.H,
            WordImageConfiguration.T),

    FARMER(R.drawable.success_image_farmer, R.raw.success_word_farmer, 1500,
            WordImageConfiguration.F,
            WordImageConfiguration.A,
            WordImageConfiguration.R1,
            WordImageConfiguration.M,
            WordImageConfiguration.E,
            WordImageConfiguration.Rm),

    /**
     * WALRUS is the last constant, so new entries go after it and before the semicolon. values()
     * and ordinal() follow declaration order, so inserting an entry earlier would shift the
     * ordinal of every entry after it.
     */
    WALRUS(R.drawable.success_image_walrus, R.raw.success_word_walrus, 1500,
            WordImageConfiguration.W,
            WordImageConfiguration.A,
            WordImageConfiguration.L,
            WordImageConfiguration.R1,
            WordImageConfiguration.U,
            WordImageConfiguration.S),
    /**
     * This semicolon ends the constant list and is required because fields and a constructor
     * follow.
     */
    ;

    /**
     * Drawable resource ID from R.drawable, returned unchanged by getOriginalImage.
     */
    private final int originalImage;
    /**
     * Raw resource ID from R.raw. It need not be unique, since BEAR_1 and BEAR_2 hold the same
     * value.
     */
    private final int soundResource;
    /**
     * Milliseconds exactly as given to the constructor. No code here checks it against the real
     * length of the sound resource, and every current entry holds 1500.
     */
    private final int soundDurationInMilliseconds;
    /**
     * Ordered configurations for this entry. The list is never empty for the current constants,
     * which each pass three to six, and index 0 alone decides isFullSize.
     */
    private final List<WordImageConfiguration> imageConfigurations;

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialisation, so these assignments happen exactly once and the final fields are fixed from
     * then on. The varargs parameter accepts any count, including zero, but isFullSize needs at
     * least one configuration to have been passed.
     */
    WordImageConfigurationType(int originalImage, int soundResource, int soundDurationInMilliseconds, WordImageConfiguration... configurations) {
        this.originalImage = originalImage;
        this.soundResource = soundResource;
        this.soundDurationInMilliseconds = soundDurationInMilliseconds;
        // Arrays.asList wraps the varargs array in a fixed-size list backed by that array: set
        // writes through to the array, while add and remove throw UnsupportedOperationException.
        imageConfigurations = Arrays.asList(configurations);
    }

    /**
     * Delegates to the first configuration only and never consults the rest of the list, so
     * reordering an entry's constants can change this result. With an empty list, get(0) would
     * throw IndexOutOfBoundsException.
     */
    public boolean isFullSize() {
        return imageConfigurations.get(0).isFullSize();
    }

    /**
     * Returns the stored value unchanged, which is 1500 for every current entry.
     */
    public int getSoundDurationInMilliseconds() {
        return soundDurationInMilliseconds;
    }

    /**
     * Returns the R.raw ID only; this enum stores the ID and never opens or plays the resource
     * itself.
     */
    public int getSoundResource() {
        return soundResource;
    }

    /**
     * Returns the R.drawable ID passed first to the constructor; nothing here loads the drawable.
     */
    public int getOriginalImage() {
        return originalImage;
    }

    /**
     * Returns the stored list itself, not a copy, so every call and every caller gets the same
     * instance. A caller that calls set on it changes the entry for the rest of the process, and
     * add or remove throws.
     */
    public List<WordImageConfiguration> getImageConfigurations() {
        return imageConfigurations;
    }
}
