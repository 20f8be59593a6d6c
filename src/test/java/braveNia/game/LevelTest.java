/*
 * Plays levels through GameHost's simulated touches. startLevel goes from the main menu through
 * ChoiceLevel's grid into GamePlay and sets the shared fields s and santa, which the other helpers
 * read, so it must run first. Each test then drives Santa with the keypad buttons held in
 * Control.OthersCommand, moves enemies and edits their stats directly, and checks Santa, the
 * enemies, screen pixels, Data, the saved preferences and the sound streams.
 */
package braveNia.game;

import static org.junit.Assert.*;

import org.junit.Test;

import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.GamePages.*;
import braveNia.game.Pages.MyGamePlay.*;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticSound;

/** A level played through the keypad. */
public class LevelTest extends GameHost {
    GameScreen s;
    Santa santa;

    /** Opens level n from the main menu through ChoiceLevel. */
    void startLevel(int n) {
        // With isNewGame at 0 the center soft key leads to ChoiceLevel, and a status of 1 opens
        // level n so its cell will start it.
        Data.isNewGame = 0;
        Data.status_Level[n - 1] = 1;
        tap(Control.centerSoftKey);
        ChoiceLevel c = (ChoiceLevel) page();
        // Five cells per row; for n=7 the column is 6%5=1 and the row 6/5=1, so the tap lands at
        // the center of the second cell of the second row.
        int x = c.x0 + (n - 1) % 5 * (c.cell + c.gap) + c.cell / 2;
        int y = c.y0 + (n - 1) / 5 * (c.cell + c.gap) + c.cell / 2;
        tap(x, y);
        // startLevel assumes level 1's cell already has the focus; any other cell needs one tap to
        // take focus and a second to start, as the level-choice test shows.
        if (n != 1) {
            tap(x, y);
        }
        s = ((GamePlay) page()).screen;
        santa = s.santa;
    }

    /**
     * KeyPad.IDTOUCH values are used as positions in Control.OthersCommand.
     */
    Button key(int id) {
        return Control.OthersCommand.elementAt(id);
    }

    /**
     * The pointer stays down until letGo, so two pointer ids can hold two keys at once.
     */
    void hold(int pointer, int id) {
        down(pointer, key(id).x + key(id).w / 2, key(id).y + key(id).h / 2);
    }

    void letGo(int pointer, int id) {
        up(pointer, key(id).x + key(id).w / 2, key(id).y + key(id).h / 2);
    }

    /** Puts the first k enemies in Santa's reach, the others far away. */
    void inReach(int k) {
        for (int i = 0; i < s.quaivat.size(); i++) {
            // Enemies in reach stand 30 px in front of Santa; the rest go to x 470, near the right
            // edge of the 480-wide screen.
            s.quaivat.elementAt(i).x = i < k ? santa.x + 30 : 470;
        }
    }

    String kinds() {
        String ids = "";
        for (Enemy e : s.quaivat) {
            // Joins the enemies' IDs in order, so "123" means three enemies with IDs 1, 2 and 3.
            ids += e.ID;
        }
        return ids;
    }

    @Test
    public void aLevelStartsWithItsMapSantaEnemiesAndKeypad() {
        // hpLimit is raised only while the level is built and put back to 0 right after.
        Data.hpLimit = 2;
        startLevel(1);
        Data.hpLimit = 0;
        // The background pixel tells the maps apart: level 6 shows a different color at the same
        // point.
        assertEquals(0xff2b3550, screen.getPixel(240, 60));
        assertEquals(s.y_matdat, santa.y, 0);
        assertEquals(16, santa.MAX_HP);
        assertEquals("123", kinds());
        assertEquals(5, Control.OthersCommand.size());
        // A non-zero streamId means Sound.play stored a stream; Sound.stop sets it back to 0.
        assertTrue(StaticSound.Sou_bg_play.streamId != 0);

        // Back opens the leave dialog and its left command returns to MainMenu, where startLevel
        // can begin again.
        back();
        tap(Control.DlgLeftCommand);
        startLevel(6);
        assertEquals(0xff35402b, screen.getPixel(240, 60));
        assertEquals("6", kinds());
        assertEquals(6, s.quaivat.elementAt(0).level);
    }

    @Test
    public void theKeypadWalksJumpsFightsAndThrowsTheGiftBox() {
        startLevel(1);
        double x = santa.x;
        hold(0, KeyPad.IDTOUCH.QUA_PHAI);
        tick(3);
        assertTrue(santa.DiChuyen);
        assertTrue(santa.x > x);
        // FIGHT is held with a second pointer while the first still holds right.
        hold(1, KeyPad.IDTOUCH.FIGHT);
        tick(1);
        assertTrue(santa.Danh);
        letGo(1, KeyPad.IDTOUCH.FIGHT);
        letGo(0, KeyPad.IDTOUCH.QUA_PHAI);
        assertTrue(tickUntil(() -> santa.DungYen, 40));

        tap(key(KeyPad.IDTOUCH.NHAY_LEN));
        tick(2);
        assertTrue(santa.Nhay);
        assertTrue(santa.y < s.y_matdat);
        x = santa.x;
        hold(0, KeyPad.IDTOUCH.QUA_TRAI);
        tick(2);
        // Direction 2 is left and 1 is right, as the x changes here and in the enemy test show.
        assertEquals(2, santa.huongdichuyen);
        assertTrue(santa.x < x);
        letGo(0, KeyPad.IDTOUCH.QUA_TRAI);
        assertTrue(tickUntil(() -> santa.CoTheNhay, 40));
        assertEquals(s.y_matdat, santa.y, 0);

        // The skill needs full mana, spends all of it and freezes the screen until the gift box
        // acts.
        santa.MANA = santa.MAX_MANA;
        tap(key(KeyPad.IDTOUCH.SKILL));
        assertTrue(santa.Skill);
        assertTrue(s.isFreeze);
        assertEquals(0, santa.MANA);
        assertTrue(tickUntil(() -> santa.skillhopqua.isAction, 60));
        assertFalse(s.isFreeze);
    }

    @Test
    public void santasBlowsKillAndTheKilledLeaveAWeapon() {
        startLevel(1);
        inReach(1);
        Enemy e = s.quaivat.elementAt(0);
        // One punch is enough to kill at 1 HP.
        e.HP = 1;
        double money = Data.money;
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertTrue(tickUntil(() -> e.Chet, 10));
        assertEquals(2, santa.MANA);
        assertTrue(tickUntil(() -> !s.quaivat.contains(e), 40));
        // The kill pays the enemy's goldBonus into Data.money and adds its scoreBonus to the score
        // only after the enemy leaves the list.
        assertEquals(money + e.goldBonus, Data.money, 0.01);
        assertEquals(e.scoreBonus, s.score, 0);
        assertEquals(1, s.items.size());
        assertEquals(Santa.VUKHI.ID_CONNHIKHUC, s.items.elementAt(0).ID);

        // Walking right over the dropped weapon picks it up.
        hold(0, KeyPad.IDTOUCH.QUA_PHAI);
        assertTrue(tickUntil(() -> santa.CamVuKhi, 20));
        letGo(0, KeyPad.IDTOUCH.QUA_PHAI);
        assertEquals(Santa.VUKHI.ID_CONNHIKHUC, santa.vukhi.ID);
        assertEquals(0, s.items.size());

        tickUntil(() -> santa.DungYen, 20);
        inReach(1);
        Enemy next = s.quaivat.elementAt(0);
        int hp = next.HP;
        tap(key(KeyPad.IDTOUCH.FIGHT));
        tick(8);
        assertEquals(hp - santa.ATK_WEAPON, next.HP);
        // A weapon lasts ten swings, as the combo test shows, so one swing leaves 9.
        assertEquals(9, santa.SoLanDanhBangVuKhi);
    }

    @Test
    public void theStarFliesAndHitsOneEnemy() {
        startLevel(1);
        santa.CamVuKhi(Santa.VUKHI.ID_PHITIEU);
        for (Enemy e : s.quaivat) {
            // At 150 px the enemies are out of punch reach, so only the thrown star can hurt them.
            e.x = santa.x + 150;
        }
        tap(key(KeyPad.IDTOUCH.FIGHT));
        tick(4);
        assertEquals(1, santa.phitieu.size());
        assertTrue(tickUntil(() -> santa.phitieu.isEmpty(), 20));
        int hurt = 0;
        for (Enemy e : s.quaivat) {
            hurt += e.MAX_HP - e.HP;
        }
        // The summed damage equals one ATK_WEAPON, so the star hit exactly one enemy before it
        // vanished.
        assertEquals(santa.ATK_WEAPON, hurt);
    }

    @Test
    public void enemiesTurnWalkAttackAndStagger() {
        startLevel(1);
        Enemy e = s.quaivat.elementAt(0);
        double x = e.x;
        tick(3);
        assertEquals(2, e.huongdichuyen);
        assertTrue(e.DiChuyen);
        assertTrue(e.x < x);
        // Putting Santa 100 px to the enemy's right makes it turn to face right.
        santa.x = e.x + 100;
        tick(2);
        assertEquals(1, e.huongdichuyen);

        santa.x = 60;
        santa.huongdichuyen = 1;
        inReach(1);
        // The enemy has up to 120 ticks to land a blow on Santa.
        assertTrue(tickUntil(() -> santa.HP < santa.MAX_HP, 120));
        assertFalse(santa.CoTheTrungDon);
        int hp = santa.HP;
        // While CoTheTrungDon is false a second hit leaves HP unchanged; the guard lifts within 15
        // ticks.
        santa.CaiDat_TrungDon(1);
        assertEquals(hp, santa.HP);
        assertTrue(tickUntil(() -> santa.CoTheTrungDon, 15));

        tickUntil(() -> !santa.TrungDon, 10);
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertTrue(tickUntil(() -> e.TrungDon, 10));
    }

    /** Wins level 1 with one punch: 60 points. */
    void winLevel1() {
        startLevel(1);
        inReach(3);
        for (Enemy e : s.quaivat) {
            e.HP = 1;
        }
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertTrue(tickUntil(() -> Control.paintDlg, 60));
    }

    @Test
    public void winningALevelKeepsItsScoreAndOpensTheNext() {
        winLevel1();
        assertEquals(60, s.score, 0);
        assertTrue(Control.dlgText.startsWith(StaticMessage.WIN[1]));
        assertEquals(60, Data.scores[0], 0);
        // status_Level[1] of 1 opens level 2, and the saved string starting "11" shows the first
        // two levels open.
        assertEquals(1, Data.status_Level[1]);
        assertEquals(0, Data.isNewGame);
        assertTrue(activity.getSharedPreferences("Data", 0).getString("status_Level", "").startsWith("11"));
        assertEquals(0, StaticSound.Sou_bg_play.streamId);
        assertTrue(StaticSound.Sou_bg_menu.streamId != 0);
        // Through the dialog's center command the new score reaches HighScore.
        tap(Control.DlgCenterCommand);
        assertTrue(page() instanceof HighScore);
        assertEquals(60, HighScore.new_score, 0);
    }

    @Test
    public void aScoreThatEntersTheTableTakesANameThatIsNotEmpty() {
        winLevel1();
        tap(Control.DlgCenterCommand);
        // With no name typed the right soft key keeps HighScore open.
        tap(Control.rightSoftKey);
        assertTrue(page() instanceof HighScore);
        // The backspace removes the second 'e', so "Noe" then "el" gives "Noel".
        type("Noe\bel");
        tap(Control.rightSoftKey);
        assertTrue(page() instanceof ChoiceLevel);
        assertEquals("Noel", Data.top_names[0]);
        assertEquals(60, Data.top_scores[0], 0);
        assertTrue(activity.getSharedPreferences("Data", 0).getString("top_names", "").startsWith("Noel"));
    }

    @Test
    public void theTableKeepsItsOrderAndLength() {
        // The asserts below hold for a table of ten filled 100 down to 10: a score must beat the
        // lowest, so 10 is refused; 55 goes in at index 5, pushing 50 to 6 and dropping 10 so the
        // last becomes 20.
        for (int i = 0; i < Data.numTop; i++) {
            Data.top_scores[i] = 100 - 10 * i;
        }
        assertFalse(HighScore.isTopScore(10));
        assertTrue(HighScore.isTopScore(11));
        HighScore.addScore("A", 55);
        assertEquals(Data.numTop, Data.top_scores.length);
        assertEquals(60, Data.top_scores[4], 0);
        assertEquals("A", Data.top_names[5]);
        assertEquals(50, Data.top_scores[6], 0);
        assertEquals(20, Data.top_scores[Data.numTop - 1], 0);
    }

    @Test
    public void theLevelChoiceStartsOnlyOpenLevels() {
        Data.isNewGame = 0;
        tap(Control.centerSoftKey);
        back();
        assertTrue(page() instanceof MainMenu);
        tap(Control.centerSoftKey);
        ChoiceLevel c = (ChoiceLevel) page();
        int step = c.cell + c.gap;
        // An open cell is drawn blue and a closed one grey.
        assertEquals(0xff2f6fb5, screen.getPixel(c.x0 + 2, c.y0 + 2));
        assertEquals(0xff505050, screen.getPixel(c.x0 + 2 * step + 2, c.y0 + 2));
        // Tapping a closed cell still moves the focus to it, but the second tap does not start it.
        tap(c.x0 + 2 * step + 5, c.y0 + 5);
        assertEquals(2, ChoiceLevel.indexFocusLv);
        tap(c.x0 + 2 * step + 5, c.y0 + 5);
        assertTrue(page() instanceof ChoiceLevel);
        tap(c.x0 + 5, c.y0 + 5);
        tap(c.x0 + 5, c.y0 + 5);
        assertEquals(1, ((GamePlay) page()).screen.level);
    }

    @Test
    public void santasDeathLosesTheLevel() {
        startLevel(1);
        santa.HP = 1;
        // At 1 HP the first enemy blow kills Santa.
        inReach(1);
        assertTrue(tickUntil(() -> Control.paintDlg, 120));
        assertTrue(santa.isEnd);
        assertTrue(Control.dlgText.startsWith(StaticMessage.LOSE[1]));
        // Losing leaves level 2 closed.
        assertEquals(0, Data.status_Level[1]);
        tap(Control.DlgCenterCommand);
        assertTrue(page() instanceof ChoiceLevel);
    }

    @Test
    public void backAsksBeforeLeavingTheLevel() {
        startLevel(1);
        back();
        assertEquals(StaticMessage.ASK_TO_OUT_LEVEL[1], Control.dlgText);
        // While the dialog is shown the game is paused, so the enemy stays put over three ticks.
        double x = s.quaivat.elementAt(0).x;
        tick(3);
        assertEquals(x, s.quaivat.elementAt(0).x, 0);
        // The right command closes the dialog and play resumes.
        tap(Control.DlgRightCommand);
        assertFalse(Control.paintDlg);
        tick(3);
        assertTrue(s.quaivat.elementAt(0).x < x);
        back();
        tap(Control.DlgLeftCommand);
        assertTrue(page() instanceof MainMenu);
    }

    @Test
    public void comboPressesQueueUpToFourPunchesAndAWeaponLastsTenSwings() {
        startLevel(1);
        // With every enemy far away the punches hit nothing and only the combo counts.
        inReach(0);
        for (int i = 0; i < 6; i++) {
            tap(key(KeyPad.IDTOUCH.FIGHT));
        }
        // Six presses queue at most four punches.
        assertEquals(4, santa.combo);
        assertTrue(tickUntil(() -> santa.index_frame >= 22, 40));
        assertTrue(tickUntil(() -> santa.DungYen, 40));

        santa.CamVuKhi(Santa.VUKHI.ID_CONDAO);
        for (int i = 0; i < 10; i++) {
            assertTrue(santa.CamVuKhi);
            tap(key(KeyPad.IDTOUCH.FIGHT));
            // A weapon swing starts at frame 32; once the ten swings are used the weapon is
            // dropped and a bare punch starts at frame 16.
            assertEquals(32, santa.index_frame);
            tickUntil(() -> santa.DungYen, 20);
        }
        assertFalse(santa.CamVuKhi);
        assertNull(santa.vukhi);
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertEquals(16, santa.index_frame);
    }

    @Test
    public void santaJumpsOnlyFromTheGroundAndCannotStrikeInTheAir() {
        startLevel(1);
        tap(key(KeyPad.IDTOUCH.NHAY_LEN));
        tick(3);
        double sp = santa.sp_y;
        // A second jump in the air does not restart the jump: sp_y keeps growing from where it
        // was.
        tap(key(KeyPad.IDTOUCH.NHAY_LEN));
        assertTrue(santa.sp_y > sp);
        // In the air both FIGHT and the skill are ignored, even with full mana.
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertFalse(santa.Danh);
        santa.MANA = santa.MAX_MANA;
        tap(key(KeyPad.IDTOUCH.SKILL));
        assertFalse(santa.Skill);
        assertTrue(tickUntil(() -> santa.CoTheNhay, 40));
        assertEquals(s.y_matdat, santa.y, 0);
        assertTrue(santa.DungYen);
    }

    @Test
    public void theSkillWaitsForFullManaAndManaStopsAtItsTop() {
        startLevel(1);
        inReach(1);
        // One short of full mana the skill is refused; a punch that lands fills the bar, and later
        // blows keep it at MAX_MANA.
        santa.MANA = santa.MAX_MANA - 1;
        tap(key(KeyPad.IDTOUCH.SKILL));
        assertFalse(santa.Skill);
        tap(key(KeyPad.IDTOUCH.FIGHT));
        assertTrue(tickUntil(() -> santa.MANA == santa.MAX_MANA, 10));
        tickUntil(() -> santa.DungYen, 20);
        assertEquals(santa.MAX_MANA, santa.MANA);
        tap(key(KeyPad.IDTOUCH.SKILL));
        assertTrue(santa.Skill);
    }

    @Test
    public void theBossStaggersOnceAWhileUnlessKnockedBack() {
        startLevel(3);
        Boss_1 boss = (Boss_1) s.quaivat.elementAt(0);
        boss.x = santa.x + 60;
        // A first hit staggers the boss; once it has attacked, the next hit costs HP without a
        // stagger.
        boss.CaiDat_TrungDon(true, 1);
        assertTrue(boss.TrungDon);
        assertTrue(tickUntil(() -> boss.Danh, 30));
        boss.CaiDat_TrungDon(true, 1);
        assertFalse(boss.TrungDon);
        assertEquals(boss.MAX_HP - 2, boss.HP);
        // After CaiDat_DayLui the boss staggers again.
        boss.CaiDat_DayLui(1);
        boss.CaiDat_TrungDon(false, 1);
        assertTrue(boss.TrungDon);
        // the boss's HP bar is drawn over its head on layout 0
        tick(1);
        // The point 29 px left of the hit-box center and 3 px above the head must be the bar's
        // red.
        assertEquals(0xffff1212, screen.getPixel((int) (boss.x_check + boss.w_check / 2) - 29, (int) (boss.y - boss.height - 3)));
    }

    @Test
    public void theBossReachesSeventyPixelsOnEachSideOnLayoutZero() {
        startLevel(3);
        Boss_1 boss = (Boss_1) s.quaivat.elementAt(0);
        assertEquals(70, boss.phamViGaySatThuong);
        // Each case is direction, Santa's offset from the boss and whether he is hit: facing right
        // the boss reaches +60 but not +100, facing left -60 but not -100.
        int[][] cases = { { 1, 60, 1 }, { 1, 100, 0 }, { 2, -60, 1 }, { 2, -100, 0 } };
        for (int[] c : cases) {
            santa.HP = santa.MAX_HP;
            santa.x = 240 + c[1];
            boss.x = 240;
            // Each case starts from a reset boss and full HP.
            boss.resetStatus();
            boss.huongdichuyen = c[0];
            boss.CaiDat_Danh();
            tickUntil(() -> santa.TrungDon || !boss.Danh, 60);
            assertEquals(c[2] == 1, santa.HP < santa.MAX_HP);
            // Waiting until Santa can be hit again and stands still keeps one case's guard from
            // hiding the next case's blow.
            tickUntil(() -> santa.CoTheTrungDon && santa.DungYen, 20);
        }
    }
}
