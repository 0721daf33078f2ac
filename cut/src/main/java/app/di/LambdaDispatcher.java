/*
 * Maps one argument to a value according to the case. An i6.f_2 becomes a BeanHolder or null, an
 * L0.d_2 yields its a field and a D0.g yields its b field. Kinds 7 and 8 take a Q0.i_2, and kind 8
 * returns unit.
 */
import androidx.pdf.view.PdfView;
import app.modules.BeanHolder;
            case 2: {
                i6.f_2 element = (i6.f_2) obj;
                // Any element that is not a BeanHolder, including null, maps to null.
                if (element instanceof BeanHolder) {
                    return (BeanHolder) element;
                return null;
            case 3: {
                L0.d_2 selection = (L0.d_2) obj;
                s6.i_2.e(selection, "it");
                return selection.a;
            case 6: {
                D0.g source = (D0.g) obj;
                s6.i_2.e(source, "it");
                return source.b;
            case 7: {
                Q0.i_2 item = (Q0.i_2) obj;
                Set set = PdfView.H0;
                s6.i_2.e(item, "it");
            case 8: {
                Q0.i_2 item = (Q0.i_2) obj;
                Set set = PdfView.H0;
                s6.i_2.e(item, "it");
                return unit;
                return unit;
            }
            }
            }
        }
    }
}
