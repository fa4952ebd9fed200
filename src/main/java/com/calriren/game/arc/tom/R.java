package com.calriren.game.arc.tom;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int menu=0x7f020001;
        public static final int splash_screen=0x7f020002;
    }
    public static final class id {
        public static final int text=0x7f050001;
        public static final int toast_layout_root=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int splash_screen_start_game=0x7f030001;
        public static final int toast_layout=0x7f030002;
    }
    public static final class string {
        public static final int admob_published_id=0x7f060001;
        public static final int admob_published_id_2=0x7f060002;
        public static final int adult_mode_activated=0x7f060008;
        public static final int app_name=0x7f060000;
        public static final int game_exit_confirm=0x7f060006;
        public static final int game_over=0x7f060004;
        public static final int game_pause=0x7f060003;
        public static final int game_win_new_high_score=0x7f060005;
        public static final int kid_mode_activated=0x7f060007;
    }
}
