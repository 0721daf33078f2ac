/*
 * Routes animator callbacks to one stored target object. An integer kind fixes both the target's
 * type and what each callback does to it. The kind and updateListener fields are set once in the
 * constructor, and every callback switches on kind and casts updateListener to match, so a kind
 * paired with the wrong target type fails with ClassCastException. Most kinds clear a reference or
 * flag on the target when the animation ends. Kind 3 forwards every callback to its c0 listener,
 * and the y1.e_2 kind hands start and end to each listener in a copy of its list.
 */
import R.c0;
    /**
     * The view is not kept; this constructor always uses kind 3.
     */
    public AnimatorCallbackAdapter(c0 listener, View view) {
        this.kind = 3;
        // Stored as a plain object, and cast back to c0 in each callback for kind 3.
        this.updateListener = listener;
    }

            case 3:
                ((c0) this.updateListener).b();
                break;
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.updateListener;
                // Cancel is followed by onAnimationEnd, so this reset runs twice with the same
                // values.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                break;
            case 1:
                F3.l_2 target = (F3.l_2) this.updateListener;
                target.q();
                target.r.start();
                break;
            case 2:
                ((ExpandableTransformationBehavior) this.updateListener).b = null;
                break;
            case 3:
                ((c0) this.updateListener).a();
                break;
            case 4:
                ((HideBottomViewOnScrollBehavior) this.updateListener).h = null;
                break;
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.updateListener;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                break;
            case 6:
                M1.m_2 holder = (M1.m_2) this.updateListener;
                // Forget the animator only if it is still the current one
                if ((ValueAnimator) holder.c == animator) {
                    // The comparison is by identity, so an end from an animator that has since
                    // been replaced leaves the newer one in holder.c.
                    holder.c = null;
                }
                break;
            case 7:
                ((x1.j) this.updateListener).m();
                // Removed after the first end, so later runs of the same animator do not call m()
                // again.
                animator.removeListener(this);
                break;
                y1.e_2 drawable = (y1.e_2) this.updateListener;
                // Listeners are copied before iterating, so a callback that changes e cannot cause
                // ConcurrentModificationException.
                ArrayList list = new ArrayList<>(drawable.e);
                /**
                 * size is read once from the copy, so listeners added during the loop are not
                 * called in this pass.
                 */
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((v3.c_2) list.get(i)).a(drawable);
                }
            case 3:
                ((c0) this.updateListener).c();
                break;
            // Kind 8 reports its start here and its end through the default branch of
            // onAnimationEnd.
            case 8:
                y1.e_2 drawable = (y1.e_2) this.updateListener;
                ArrayList list = new ArrayList<>(drawable.e);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((v3.c_2) list.get(i)).b(drawable);
                }
                break;
