/*
 * Keeps an ordered list of annotations plus an undo stack. addTransient and addPermanent append to
 * their own list, rebuild the combined list and push the item on the undo stack. undo pops the
 * newest entry and, unless its g() returns true, removes it from every list and returns it. If g()
 * returns true, the entry leaves the stack only and null is returned.
 */
package app.annotation;

import com.instabug.chat.annotation.b_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AnnotationHistory implements Serializable {

    private ArrayList annotations = new ArrayList();
    private ArrayList permanentAnnotations = new ArrayList();
    private ArrayList transientAnnotations = new ArrayList();
    private Stack undoStack = new Stack();

    /**
     * Transient entries always come first, so adding one shifts every index from get or indexOf.
     * For example, permanent [P] plus a new transient T gives [T, P], and P moves from 0 to 1.
     */
    private void rebuild() {
        annotations.clear();
        annotations.addAll(transientAnnotations);
        annotations.addAll(permanentAnnotations);
    }

    public b_2 get(int index) {
        return (b_2) annotations.get(index);
    }

    public List getAnnotations() {
        return annotations;
    }

    public void addTransient(b_2 transientAnnotation) {
        this.transientAnnotations.add(transientAnnotation);
        rebuild();
        undoStack.add(transientAnnotation);
    }

    public int size() {
        return annotations.size();
    }

    public void addPermanent(b_2 permanentAnnotation) {
        this.permanentAnnotations.add(permanentAnnotation);
        rebuild();
        undoStack.add(permanentAnnotation);
    }

    public int indexOf(b_2 annotation) {
        return annotations.indexOf(annotation);
    }

    public b_2 undo() {
        if (undoStack.size() > 0) {
            b_2 removed = (b_2) undoStack.pop();

            if (!removed.g()) {
                remove(removed);

                return removed;
            }
        }
        return null;
    }

    /**
     * Only pushes onto the undo stack. The annotation is not put back into any list here.
     */
    public void redo(b_2 annotation) {
        if (annotation != null)
            undoStack.push(annotation);
    }

    public void remove(b_2 annotation) {
        if (!permanentAnnotations.remove(annotation))
            transientAnnotations.remove(annotation);

        annotations.remove(annotation);

        // Repeats indexOf until it returns -1, so an annotation pushed several times is purged
        // from the stack, not just its first copy.
        for (int index = -1; (index = undoStack.indexOf(annotation)) != -1; ) {
            undoStack.remove(index);
        }
    }
}
