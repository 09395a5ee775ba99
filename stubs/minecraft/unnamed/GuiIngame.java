// Stand-in for the game's in-game screen, not the real game: a chat line is printed.
package unnamed;

public class GuiIngame {

    public void addChatMessage(String message) {
        System.out.println("<chat> " + message);
    }
}
