/*
 * Callback that a Button runs when a finger is lifted on it.
 */
package braveNia.game.Pages.CoreGame;

public interface Action {
    void perform();
}
