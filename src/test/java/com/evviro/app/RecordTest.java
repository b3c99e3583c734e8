/*
 * Covers three screens: Registration (home card 3) links the signed-in number to a customer
 * record, ConfirmDetails confirms and updates that record, and NewCustomer takes a new customer's
 * details. lookUp enters a mid, starts the search and idles until it settles. Results are read
 * from tv_wait, the saved mid and the next started activity. Records are checked in Firestore
 * through document, keyed by mid in USER_MASTER and by the +91 number in NEW_USER.
 */
package com.evviro.app;

import static com.evviro.app.AppTestSupport.document;
import static com.evviro.app.AppTestSupport.text;
import static com.evviro.app.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evviro.app.Models.UserModel;
import com.evviro.app.activities.ConfirmDetails;
import com.evviro.app.activities.MainActivity;
import com.evviro.app.activities.NewCustomer;
import com.evviro.app.activities.Registration;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private Activity registration;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
        registration = AppTestSupport.openCard(AppTestSupport.home("+915550001111"), 3);
        assertTrue(registration instanceof Registration);
    }

    /**
     * Registration prefills et_mobile with the signed-in number minus +91, and lookUp searches
     * with whatever mobile the field holds.
     */
    private Activity lookUp(String mid) {
        type(registration, R.id.et_mid, mid);
        registration.findViewById(R.id.float_btn_existing).performClick();
        // "Please wait..." is set synchronously on the click, before any idling.
        assertEquals("Please wait...", text(registration, R.id.tv_wait));
        // Two seconds lets the lookup finish and any following activity start.
        AppTestSupport.idleFor(2000);
        return registration;
    }

    @Test
    public void aMatchingRecordIsConfirmedAndUpdated() throws Exception {
        assertEquals("5550001111", text(registration, R.id.et_mobile));
        lookUp("PR101");
        assertEquals("Success", text(registration, R.id.tv_wait));
        // A match stores the mid in shared prefs before ConfirmDetails opens.
        assertEquals("PR101", new SharedPrefrenceConfig(registration).getMid());
        Activity confirm = AppTestSupport.next(registration);
        assertTrue(confirm instanceof ConfirmDetails);
        // ConfirmDetails is filled from the matched record.
        assertEquals("(MID: PR101)", text(confirm, R.id.tv_mid));
        assertEquals("Hi, Asha", text(confirm, R.id.tv_big_name));
        assertEquals("12 Lake Road", text(confirm, R.id.et_address));

        type(confirm, R.id.et_address, "14 Hill Street");
        confirm.findViewById(R.id.float_btn_confirm).performClick();
        AppTestSupport.idle();
        DocumentSnapshot record = document(UtilityOfActivity.USER_MASTER, "PR101");
        assertEquals("14 Hill Street", record.getString("address"));
        // Confirming writes the edited address onto the record together with userId, appVersion
        // and a non-empty token.
        assertEquals("PRSYNB-0 PR101", record.getString("userId"));
        assertEquals("1.2.0", record.getString("appVersion"));
        assertTrue(record.getString("token").length() > 0);
        // The new address is also kept in shared prefs.
        assertEquals("14 Hill Street", new SharedPrefrenceConfig(confirm).getAddress());
        assertEquals("Details updated successfully", ShadowToast.getTextOfLatestToast());
        Intent main = org.robolectric.Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Comparing the exact flags shows the task is cleared, leaving MainActivity as the only
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void noMatchOrAnIncompleteEntryFindsNothing() {
        lookUp("PR999");
        // No match shows a red message and leaves the saved mid empty.
        assertTrue(text(registration, R.id.tv_wait).startsWith("No details found!"));
        assertEquals(registration.getResources().getColor(R.color.red_dark),
                ((TextView) registration.findViewById(R.id.tv_wait)).getCurrentTextColor());
        assertEquals("", new SharedPrefrenceConfig(registration).getMid());

        // The mobile is checked before any lookup starts; nine digits only produce a toast.
        type(registration, R.id.et_mobile, "555000111");
        registration.findViewById(R.id.float_btn_existing).performClick();
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        type(registration, R.id.et_mobile, "5550001111");
        type(registration, R.id.et_mid, "");
        registration.findViewById(R.id.float_btn_existing).performClick();
        // With a valid mobile, an empty mid is refused; the search button stays visible because no
        // lookup began.
        assertEquals("Enter valid MID", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, registration.findViewById(R.id.float_btn_existing).getVisibility());
    }

    @Test
    public void anotherCustomersNumberLinksNothing() throws Exception {
        // Resets again so the sign-in with a second number starts from a fresh state.
        AppTestSupport.resetStandIns();
        registration = AppTestSupport.openCard(AppTestSupport.home("+915550002222"), 3);
        // The typed mobile differs from the signed-in number, and the lookup finds nothing even
        // with a mid that matched in the first test.
        type(registration, R.id.et_mobile, "5550001111");
        lookUp("PR101");
        assertTrue(text(registration, R.id.tv_wait).startsWith("No details found!"));
        assertEquals("", new SharedPrefrenceConfig(registration).getMid());
        assertNull(AppTestSupport.next(registration));
    }

    @Test
    public void confirmNeedsNameAndAddressAndShowsAFailedUpdate() throws Exception {
        // Gson builds a model holding only mId and mobile, so name and address start empty.
        UserModel missing = new Gson().fromJson("{\"mId\":\"PR404\",\"mobile\":\"5550001111\"}", UserModel.class);
        Activity confirm = AppTestSupport.start(new Intent(registration, ConfirmDetails.class).putExtra("CUSTOMER-MODEL", missing));
        confirm.findViewById(R.id.float_btn_confirm).performClick();
        // The name is checked first; the address error appears only once a name is given.
        assertEquals("Please enter name", ((EditText) confirm.findViewById(R.id.et_name)).getError());
        type(confirm, R.id.et_name, "Ravi Kumar");
        confirm.findViewById(R.id.float_btn_confirm).performClick();
        assertEquals("Please enter address", ((EditText) confirm.findViewById(R.id.et_address)).getError());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.float_btn_confirm).getVisibility());

        type(confirm, R.id.et_address, "3 Park Lane");
        confirm.findViewById(R.id.float_btn_confirm).performClick();
        AppTestSupport.idle();
        // Updating a mid with no record fails. The error text starts with NOT_FOUND after its
        // prefix, the button returns for another try, and no name is cached.
        assertTrue(text(confirm, R.id.tv_wait_confirm).startsWith("Error !! NOT_FOUND"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.float_btn_confirm).getVisibility());
        assertEquals("", new SharedPrefrenceConfig(confirm).getName());
    }

    @Test
    public void aNewCustomerLeavesDetails() throws Exception {
        // lyt_newCustomer opens NewCustomer with the mobile prefilled.
        registration.findViewById(R.id.lyt_newCustomer).performClick();
        Activity newCustomer = AppTestSupport.next(registration);
        assertTrue(newCustomer instanceof NewCustomer);
        assertEquals("5550001111", text(newCustomer, R.id.et_mobile));

        type(newCustomer, R.id.et_name, "Meena Iyer");
        type(newCustomer, R.id.et_address, "7 River View");
        newCustomer.findViewById(R.id.btn_submit_new).performClick();
        AppTestSupport.idle();
        // Details are saved under the +91 number in NEW_USER; the form is then hidden and the
        // thank-you layout shown.
        assertEquals("Meena Iyer", document(UtilityOfActivity.NEW_USER, "+915550001111").getString("name"));
        assertEquals(View.GONE, newCustomer.findViewById(R.id.lyt_details).getVisibility());
        assertEquals(View.GONE, newCustomer.findViewById(R.id.lyt_floatbtn).getVisibility());
        assertEquals(View.VISIBLE, newCustomer.findViewById(R.id.lyt_thankyou).getVisibility());
        newCustomer.findViewById(R.id.card_explore).performClick();
        assertTrue(AppTestSupport.next(newCustomer) instanceof MainActivity);
    }

    @Test
    public void aNewCustomerMustFillEveryField() throws Exception {
        // Started directly rather than from Registration, so the mobile field starts empty as
        // well.
        Activity newCustomer = AppTestSupport.start(new Intent(registration, NewCustomer.class));
        newCustomer.findViewById(R.id.btn_submit_new).performClick();
        AppTestSupport.idle();
        // Unlike ConfirmDetails, all three errors are set on a single click.
        assertEquals("Please enter name", ((EditText) newCustomer.findViewById(R.id.et_name)).getError());
        assertEquals("Please enter mobile", ((EditText) newCustomer.findViewById(R.id.et_mobile)).getError());
        assertEquals("Please enter address", ((EditText) newCustomer.findViewById(R.id.et_address)).getError());
        // No document was written for the number and no screen was started.
        assertTrue(!document(UtilityOfActivity.NEW_USER, "+915550001111").exists());
        assertNull(AppTestSupport.next(newCustomer));
    }
}
