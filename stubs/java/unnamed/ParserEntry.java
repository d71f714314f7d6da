// Stand-in for a Heytap (OPPO) push SDK message parser (not served): kind 0 parses command
// messages, kind 1 data messages (MessageDispatcher.parseIntent does the parsing).
package unnamed;

public class ParserEntry {
    public final int kind;

    public ParserEntry(int kind) {
        this.kind = kind;
    }
}
