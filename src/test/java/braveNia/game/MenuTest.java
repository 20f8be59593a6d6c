/*
 * Tests the start page, the main menu, its quit dialog and the option pages, driving the game only
 * through the GameHost helpers: tap, back, tick, page and the rendered screen bitmap. Several
 * cases set static fields such as StaticMessage.langue, Option.index_menu, Data.isNewGame or
 * HighScore.state_to_go before a tap, because the page that opens reads them. Slide animations
 * take eight ticks, so the tests tick before checking which page is current.
 */
package braveNia.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.*;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Core.RGBFont;
import org.robolectric.annotation.Config;

/** The start, the main menu and the options. */
public class MenuTest extends GameHost {

    @Test
    public void startShowsTheMainMenuWithItsThreeKeys() {
        assertTrue(page() instanceof MainMenu);
        assertSame(IconToolBar.imgIcon[IconToolBar.PLAY], Control.centerSoftKey.icon);
        assertSame(IconToolBar.imgIcon[IconToolBar.TUYCHON], Control.leftSoftKey.icon);
        assertSame(IconToolBar.imgIcon[IconToolBar.FACEBOOK], Control.rightSoftKey.icon);
        // The left key must end at or before the x where the right key begins, so the two corner
        // keys never overlap.
        assertTrue(Control.leftSoftKey.x + Control.leftSoftKey.w <= Control.rightSoftKey.x);
        // the play icon is on screen, in the middle of its key
        assertEquals(0xff30c030, screen.getPixel(Control.centerSoftKey.x + Control.centerSoftKey.w / 2, Control.centerSoftKey.y + Control.centerSoftKey.h / 2));
    }

    @Test
    public void playOpensTheIntroForANewPlayerAndTheLevelsOtherwise() {
        // The language is set before the tap and changed back after it, so the assert shows that
        // Intro picks strVN from the language in force when it is built.
        StaticMessage.langue = 0;
        tap(Control.centerSoftKey);
        Intro intro = (Intro) page();
        StaticMessage.langue = 1;
        assertEquals(intro.strVN, intro.str);
        int top = intro.curT;
        tick(5);
        // After five ticks curT is lower, so the intro text has moved up.
        assertTrue(intro.curT < top);
        // Allows up to 1000 ticks for the intro to hand over to level 1.
        assertTrue(tickUntil(() -> page() instanceof GamePlay, 1000));
        assertEquals(1, ((GamePlay) page()).screen.level);

        back();
        tap(Control.DlgLeftCommand);
        // With isNewGame at 0 the play key opens ChoiceLevel instead of the intro, and the stale
        // focus of 4 is reset to 0.
        Data.isNewGame = 0;
        ChoiceLevel.indexFocusLv = 4;
        tap(Control.centerSoftKey);
        assertTrue(page() instanceof ChoiceLevel);
        assertEquals(0, ChoiceLevel.indexFocusLv);
    }

    @Test
    public void facebookOpensTheStudioPage() {
        tap(Control.rightSoftKey);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.facebook.com/studio.example", intent.getDataString());
    }

    @Test
    public void backAsksBeforeQuitting() {
        back();
        assertTrue(Control.paintDlg);
        assertEquals(StaticMessage.ASK_TO_OUT_GAME[1], Control.dlgText);
        Object agree = Control.DlgLeftCommand;
        // A second back while the dialog is open keeps the same left command instead of building a
        // new dialog.
        back();
        assertSame(agree, Control.DlgLeftCommand);
        tap(Control.DlgRightCommand);
        assertFalse(Control.paintDlg);
        assertFalse(activity.isFinishing());

        back();
        tap(Control.DlgLeftCommand);
        assertTrue(activity.isFinishing());
        // Confirming quits and also leaves isNewGame saved in the "Data" preferences.
        assertTrue(activity.getSharedPreferences("Data", 0).contains("isNewGame"));
    }

    /** Taps the middle of option item i. */
    private void tapItem(int i) {
        Option o = (Option) page();
        // x_menu is the column centre, and row i is centred at y_menu + i*(h_menu+dy_menu) +
        // h_menu/2; with h_menu 40 and dy_menu 10, item 2 is at y_menu+120.
        tap(o.x_menu, o.y_menu + i * (o.h_menu + o.dy_menu) + o.h_menu / 2);
    }

    @Test
    public void optionsSlideInAndBackSlidesThemOut() {
        tap(Control.leftSoftKey);
        Option option = (Option) page();
        // _Command is 1 while the menu slides in and 0 once it has settled.
        assertEquals(1, option.scroolpage._Command);
        tick(8);
        assertEquals(0, option.scroolpage._Command);

        back();
        assertTrue(page() instanceof Option);
        tick(8);
        assertTrue(page() instanceof MainMenu);

        // In the options the left key acts like back and slides out to the main menu.
        tap(Control.leftSoftKey);
        tick(8);
        tap(Control.leftSoftKey);
        tick(8);
        assertTrue(page() instanceof MainMenu);
    }

    @Test
    public void optionItemsOpenTheirPagesOnTheSecondTap() {
        Option.index_menu = 0;
        HighScore.state_to_go = 14;
        int[] items = { 0, 1, 3 };
        Class<?>[] pages = { GioiThieu.class, HighScore.class, GameKhac.class };
        tap(Control.leftSoftKey);
        for (int k = 0; k < items.length; k++) {
            tick(8);
            tapItem(items[k]);
            assertEquals(items[k], Option.index_menu);
            // Item 0 is already selected, so one tap opens it; any other item needs a first tap to
            // select and a second to open.
            if (items[k] != 0) {
                assertTrue(page() instanceof Option);
                tapItem(items[k]);
            }
            tick(8);
            assertEquals(pages[k], page().getClass());
            if (k == 1) {
                // Opening high scores from the options changes state_to_go from 14 to 12.
                assertEquals(12, HighScore.state_to_go);
            }
            back();
            assertTrue(page() instanceof Option);
        }
    }

    @Test
    public void soundSwitchesInPlaceAndIsKeptAfterARestart() {
        assertTrue(GUIManager.isPlaySound);
        tap(Control.leftSoftKey);
        tick(8);
        tapItem(2);
        tapItem(2);
        Option option = (Option) page();
        assertFalse(GUIManager.isPlaySound);
        // These coordinates probe a point in the sound switch icon of row 2, whose pixel differs
        // between off and on.
        int iconX = option.x_menu + option.w_menu / 2 - 10 + 12;
        int iconY = option.y_menu + 2 * (option.h_menu + option.dy_menu) + option.h_menu / 2;
        assertEquals(0xff808080, screen.getPixel(iconX, iconY));
        tapItem(2);
        assertTrue(GUIManager.isPlaySound);
        assertEquals(0xff30c030, screen.getPixel(iconX, iconY));
        // A fourth tap turns sound off again, so the restart checks that the off state was saved.
        tapItem(2);

        startGame();
        assertFalse(GUIManager.isPlaySound);
    }

    @Test
    public void theDialogTakesTouchesBeforeThePage() {
        back();
        // While the dialog is shown, a tap on the center key goes to the dialog, so the page and
        // the dialog both stay.
        tap(Control.centerSoftKey.x + 5, Control.centerSoftKey.y + 5);
        assertTrue(page() instanceof MainMenu);
        assertTrue(Control.paintDlg);
    }

    @Test
    public void aTapInARowGapPicksTheItemAboveAndOneOutsidePicksNone() {
        Option.index_menu = 0;
        tap(Control.leftSoftKey);
        tick(8);
        Option o = (Option) page();
        // With y_menu 100, h_menu 40 and dy_menu 10 this is 194, inside the gap below row 1 (150
        // to 190), so row 1 is chosen.
        int gapY = o.y_menu + 2 * (o.h_menu + o.dy_menu) - o.dy_menu / 2 - 1;
        tap(o.x_menu, gapY);
        assertEquals(1, Option.index_menu);
        // Taps left of the column, above the first row and below the last row leave the selection
        // unchanged.
        tap(o.x_menu - o.w_menu / 2 - 2, o.y_menu + o.h_menu / 2);
        tap(o.x_menu, o.y_menu - 2);
        tap(o.x_menu, o.y_menu + o.optionMenu.size() * (o.h_menu + o.dy_menu) + 1);
        assertEquals(1, Option.index_menu);
        assertTrue(page() instanceof Option);
    }

    @Test
    public void aboutShowsTheTextWrappedInThePlayersLanguage() {
        StaticMessage.langue = 0;
        Option.index_menu = 0;
        tap(Control.leftSoftKey);
        tick(8);
        tapItem(0);
        tick(8);
        StaticMessage.langue = 1;
        GioiThieu about = (GioiThieu) page();
        assertTrue(about.sPart.length > 3);
        // Joining the wrapped lines with whitespace removed must give back the whole about text,
        // so wrapping drops no words.
        assertEquals(StaticMessage.ABOUT[0].replaceAll("\\s+", ""), String.join("", about.sPart).replaceAll("\\s+", ""));
        for (String line : about.sPart) {
            // Each wrapped line must fit within the screen width less a margin on each side.
            assertTrue(StaticObj.bmf_bold.stringWidth(line) <= GUIManager.WIDTH - 2 * about.margin);
        }
        back();
        assertTrue(page() instanceof Option);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void otherGamesSetsItsFontAndMusicAndPutsThemBack() {
        Option.index_menu = 3;
        tap(Control.leftSoftKey);
        tick(8);
        tapItem(3);
        tick(8);
        assertTrue(page() instanceof GameKhac);
        assertEquals(13, RGBFont.FONT_MEDIUM);
        assertEquals(13, RGBFont.FONT_SMALL);
        // On this page both fonts are size 13 and the menu music is stopped, with streamId 0; back
        // restores size 28 and restarts the music.
        assertEquals(0, StaticSound.Sou_bg_menu.streamId);
        tap(Control.rightSoftKey);
        assertEquals("https://m.facebook.com/studio.example", shadowOf(activity).getNextStartedActivity().getDataString());
        back();
        assertTrue(page() instanceof Option);
        assertEquals(28, RGBFont.FONT_MEDIUM);
        assertTrue(StaticSound.Sou_bg_menu.streamId != 0);
    }
}
