/*
 * Keeps a hand-built focus order: add appends components, singly or from an array, and the
 * traversal methods walk that list, wrapping around at both ends. Once setKeyListener has been
 * called, each component added after it gets that listener. Components added before the call never
 * get it, so the listener must be set first. The container argument is ignored by every lookup.
 */
package elite.core.client.lib;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Focus moves in the order the components were added, wrapping at both ends. Added components get
 * the key listener, unless they already have it.
 */
public class ManualFocusTraversalPolicy extends FocusTraversalPolicy {

    private List<Component> order = new ArrayList<Component>();
    private KeyListener keyListener;

    public void add(Component c) {
        order.add(c);
        // The contains check keeps a component that already holds this listener from getting it a
        // second time, which would run its handler twice per key.
        if (keyListener != null && !Arrays.asList(c.getKeyListeners()).contains(keyListener)) {
            c.addKeyListener(keyListener);
        }
    }

    public void add(Component[] cs) {
        for (Component c : cs) {
            add(c);
        }
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public Component getComponentAfter(Container aContainer, Component aComponent) {
        // indexOf gives -1 for a component not in the list, so the result is then the first one.
        // With three components, the last (index 2) gives (2+1)%3 = 0, the first. On an empty list
        // the % by zero throws ArithmeticException.
        return order.get((order.indexOf(aComponent) + 1) % order.size());
    }

    @Override
    public Component getComponentBefore(Container aContainer, Component aComponent) {
        int i = order.indexOf(aComponent);
        // A component not in the list (-1) and the first one (0) both map to size-1, the last.
        // Index 2 of 3 gives 1.
        return order.get((i <= 0 ? order.size() : i) - 1);
    }

    @Override
    public Component getFirstComponent(Container aContainer) {
        // An empty list gives null here rather than throwing.
        return order.isEmpty() ? null : order.get(0);
    }

    @Override
    public Component getLastComponent(Container aContainer) {
        return order.isEmpty() ? null : order.get(order.size() - 1);
    }

    @Override
    public Component getDefaultComponent(Container aContainer) {
        return getFirstComponent(aContainer);
    }
}
