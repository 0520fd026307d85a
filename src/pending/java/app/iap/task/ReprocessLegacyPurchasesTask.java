/*
 * Reads purchases left in the legacy purchaseLog table and runs each one back through
 * processPurchase without a request. Rows whose reprocessing succeeded or ended with code 8 are
 * then deleted. call returns one ReprocessResult per readable row, in cursor order. A missing
 * database file gives an empty list.
 */
package app.iap.task;

import app.iap.IapError;
import app.iap.IapResult;
import app.iap.ReprocessResult;
import app.internal.GoogleIapService2;
import app.internal.IapAccount;
import app.theme.TextJoiner;

import app.legacy.LegacyDatabase;
import app.legacy.LegacyPurchase;
import app.logging.Log2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.cynovio.android.iap.IapException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class ReprocessLegacyPurchasesTask extends PurchaseProcessingTask {
    /**
     * Taken from the service and used only to open the legacy database.
     */
    public final Context context;

    public ReprocessLegacyPurchasesTask(@NonNull GoogleIapService2 manager, @NonNull IapAccount userInfo) {
        super(manager, "REPROCESS_LEGACY_PURCHASES", userInfo);
        context = manager.context;
    }

    @Override
    public final Object call() {
        Log2.debug("GoogleIapTask", "Execute the legacy purchases reprocessing task.");

        // Reads the data from the SQLite database.
        // If legacy purchases exist, retries processing them.
        LegacyDatabase database = new LegacyDatabase(context);
        File databasePath = database.context.getDatabasePath("mobill.db");
        // Stays null when nothing was read, and is then reported as zero purchases.
        List<LegacyPurchase> legacyPurchases = null;
        // Only an existing file is queried; otherwise nothing is reprocessed.
        if (databasePath != null && databasePath.exists()) {
            Log.d("LegacyGoogleDatabase", "QUERY=SELECT * FROM purchaseLog");
            List<LegacyPurchase> storedPurchases = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase readableDatabase = database.getReadableDatabase();
                if (readableDatabase != null) {
                    cursor = readableDatabase.rawQuery("SELECT * FROM purchaseLog", null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            try {
                                int receiptIndex = cursor.getColumnIndex("receipt");
                                int paymentSeqIndex = cursor.getColumnIndex("paymentseq");
                                int signatureIndex = cursor.getColumnIndex("signature");
                                // Rows missing any of the three columns, or with an empty value in
                                // any of them, are skipped silently.
                                if (receiptIndex != -1 && paymentSeqIndex != -1 && signatureIndex != -1) {
                                    String paymentSeq = cursor.getString(paymentSeqIndex);
                                    String receipt = cursor.getString(receiptIndex);
                                    String signature = cursor.getString(signatureIndex);
                                    if (!TextUtils.isEmpty(paymentSeq) && (!TextUtils.isEmpty(receipt)
                                            && !TextUtils.isEmpty(signature))) {
                                        // A receipt that fails JSON parsing skips only that row;
                                        // the loop continues.
                                        Purchase purchase = new Purchase(receipt, signature);
                                        storedPurchases.add(new LegacyPurchase(paymentSeq, purchase));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        legacyPurchases = storedPurchases;
                    }
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                // On a database error, the rows read before the failure are still reprocessed.
                legacyPurchases = storedPurchases;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            Log.d("LegacyGoogleDatabase", "Database file not exists.");
        }
        Log2.debug("GoogleIapTask", (legacyPurchases != null ? legacyPurchases.size() : 0) + " legacy purchases exist.");

        List<ReprocessResult> resultList = new ArrayList<>();
        if (legacyPurchases != null) {

            if (!legacyPurchases.isEmpty()) {
                logEvent("REPROCESS_LEGACY_PURCHASES", "Reprocess legacy purchases(" + legacyPurchases.size() + " purchases).");
            }

            // Retries processing all legacy purchases saved in the database.
            for (LegacyPurchase legacyPurchase : legacyPurchases) {
                Purchase purchase = legacyPurchase.purchase;
                Log2.debug("GoogleIapTask", "Legacy purchase: " + purchase);

                ReprocessResult result;
                try {
                    // A null request makes processPurchase derive it from the stored purchase:
                    // through its IDs, its developer payload, or this task's user.
                    IapResult purchaseResult = processPurchase(purchase, null);
                    result = new ReprocessResult(new IapError(0, "Success.", null), purchaseResult);
                } catch (IapException e) {
                    Log2.error("GoogleIapTask", "Failed to reprocess legacy purchase: " + e, null);
                    result = new ReprocessResult(e.a(), null);
                }

                // Rows are deleted on success or on error code 8. Any other failure keeps the row,
                // so a later run retries it.
                if (result.isSuccess() || result.code == 8) {
                    // Deletes the legacy data stored in the SQLite database.
                    String paymentSeq = legacyPurchase.paymentSeq;
                    Log2.debug("GoogleIapTask", "Delete the legacy purchase(" + paymentSeq + ") in the database.");
                    logEvent("REPROCESS_LEGACY_PURCHASES", "Delete the legacy purchase(" + paymentSeq + ") in the database.");
                    StringBuilder query = TextJoiner.join("DELETE FROM purchaseLog WHERE paymentseq=\"", paymentSeq, "\"");
                    Log.d("LegacyGoogleDatabase", "QUERY=" + query.toString());
                    SQLiteDatabase writableDatabase = null;
                    try {
                        // Each delete runs in its own transaction and is committed only if execSQL
                        // returns. A SQLException is printed and the row stays.
                        writableDatabase = database.getWritableDatabase();
                        if (writableDatabase != null) {
                            writableDatabase.beginTransaction();
                            // The payment sequence is bound as an argument, not written into the SQL text.
                            writableDatabase.execSQL("DELETE FROM purchaseLog WHERE paymentseq=?", new Object[]{paymentSeq});
                            writableDatabase.setTransactionSuccessful();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } finally {
                        if (writableDatabase != null) {
                            writableDatabase.endTransaction();
                        }
                    }
                }

                // The result is recorded whether or not the delete succeeded.
                resultList.add(result);
            }
        }

        Log2.debug("GoogleIapTask", "Legacy purchases reprocessing task finished: " + resultList);
        return resultList;
    }
}
