/*
 * Gson builds each slot through the implicit no-argument constructor and sets only the keys
 * present, so {} reads back unbound; setters store any value unchecked and nothing ties the code
 * to the name.
 */
package hamza.autotext.data;

/**
 * One macro slot, as Gson writes it to autotext.json. A new slot is unbound: code -1, name NONE,
 * empty command.
 */
public class MacroData {
    private int keyCode = -1;
    private String keyName = "NONE";
    private String command = "";

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
