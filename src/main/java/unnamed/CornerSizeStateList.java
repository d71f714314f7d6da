/*
 * Holds an ordered list of state specs, each paired with a corner size, and picks the corner size
 * that fits a view's current drawable state. inflate reads item child tags from XML. It turns each
 * item's cornerSize attribute into a value and its other attributes into a state spec, then
 * appends them through addState. resolve scans the entries in insertion order, so items listed
 * earlier win over later ones. defaultValue is the fallback when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.google.android.material.R$attr;
import com.google.android.material.R$styleable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class CornerSizeStateList {
    /**
     * Number of filled slots in stateSpecs and values; the two arrays are indexed in parallel and
     * may be longer than size.
     */
    public int size = 0;
    /**
     * Value that resolve returns when no entry matches; the first added entry sets it, and any
     * later entry with an empty (wildcard) spec replaces it.
     */
    public CornerSizeValue defaultValue;
    public int[][] stateSpecs = new int[10][];
    public CornerSizeValue[] values = new CornerSizeValue[10];

    public static CornerSizeStateList ofDefault(CornerSizeValue cornerSize) {
        CornerSizeStateList cornerSizeStateList = new CornerSizeStateList();
        cornerSizeStateList.addState(StateSet.WILD_CARD, cornerSize);
        return cornerSizeStateList;
    }

    public final void addState(int[] stateSpec, CornerSizeValue cornerSize) {
        int count = this.size;
        // The first entry becomes the default, so resolve has a fallback once one state is added;
        // a later empty spec, which matches every state, overrides it.
        if (count == 0 || stateSpec.length == 0) {
            this.defaultValue = cornerSize;
        }
        int[][] specs = this.stateSpecs;
        // Grows both parallel arrays by ten slots when they are full; for example, with 10 entries
        // the next add copies them into arrays of length 20.
        if (count >= specs.length) {
            int[][] newSpecs = new int[count + 10][];
            System.arraycopy(specs, 0, newSpecs, 0, count);
            this.stateSpecs = newSpecs;
            CornerSizeValue[] cornerSizeArr = new CornerSizeValue[count + 10];
            System.arraycopy(this.values, 0, cornerSizeArr, 0, count);
            this.values = cornerSizeArr;
        }
        int[][] currentSpecs = this.stateSpecs;
        int index = this.size;
        currentSpecs[index] = stateSpec;
        this.values[index] = cornerSize;
        this.size = index + 1;
    }

    public final CornerSizeValue resolve(int[] stateSet) {
        int stateSetIndex = -1;
        int i = 0;
        while (true) {
            int count = this.size;
            if (i >= count) {
                break;
            }
            if (StateSet.stateSetMatches(this.stateSpecs[i], stateSet)) {
                stateSetIndex = i;
                break;
            }
            i++;
        }
        // No entry matched the given states, so the scan repeats against the wildcard state set,
        // which an entry with an empty spec matches.
        if (stateSetIndex < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            int j = 0;
            while (true) {
                if (j >= this.size) {
                    j = -1;
                    break;
                }
                if (StateSet.stateSetMatches(this.stateSpecs[j], wildCard)) {
                    break;
                }
                j++;
            }
            stateSetIndex = j;
        }
        // A result of -1 from both scans means no match, for example on an empty list, so
        // defaultValue is returned; it is null until addState has run.
        return stateSetIndex < 0 ? this.defaultValue : this.values[stateSetIndex];
    }

    public final void inflate(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray obtainAttributes;
        // Items are expected one level below the element the parser is on; the depth check below
        // ignores deeper start tags.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int event = parser.next();
            // Stops at the end of the document (1), or at an end tag (3) shallower than the item
            // level, which is the enclosing element's closing tag.
            if (event == 1) {
                return;
            }
            int currentDepth = parser.getDepth();
            if (currentDepth < innerDepth && event == 3) {
                return;
            }
            // Event 2 is a start tag; only children named item at the item level become entries.
            if (event == 2 && currentDepth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] styleable = R$styleable.ShapeAppearance;
                // Without a theme, theme attribute references in the item cannot be resolved, so
                // plain resources are used.
                if (theme == null) {
                    obtainAttributes = resources.obtainAttributes(attrs, styleable);
                } else {
                    obtainAttributes = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                }
                // A missing cornerSize falls back to a fixed size of 0.
                CornerSizeValue orThrow = ShapeAttributes.getCornerSize(obtainAttributes, R$styleable.ShapeAppearance_cornerSize, new FixedCornerSize(0.0f));
                obtainAttributes.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] stateSpec = new int[attributeCount];
                int stateCount = 0;
                // Every attribute except cornerSize goes into the state spec: its resource id if
                // its boolean value is true, and the negated id otherwise. For example,
                // state_pressed=true and state_enabled=false give {pressed, -enabled}. An item
                // with only cornerSize gets an empty spec and becomes the default.
                for (int i = 0; i < attributeCount; i++) {
                    int attributeNameResource = attrs.getAttributeNameResource(i);
                    if (attributeNameResource != R$attr.cornerSize) {
                        int nextCount = stateCount + 1;
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateCount] = attributeNameResource;
                        stateCount = nextCount;
                    }
                }
                // The spec array was sized for all attributes; trimming cuts it down to the
                // stateCount ids actually written.
                addState(StateSet.trimStateSet(stateSpec, stateCount), orThrow);
            }
        }
    }
}
