package app.internal;

import app.iap.IapError;
import app.iap.IapErrors;
import app.iap.IapExceptionFactory;

import com.cynovio.android.iap.IapException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an account that will send information about the payments of the user.
 * <p>
 * The user ID used when performing a payment is anonymized through an MD5 hash.
 * {@link IapAccount#accountId} is the native account ID of the user, and
 * {@link IapAccount#obfuscatedAccountId} is the obfuscated form of that ID.
 */
public final class IapAccount
{
    /**
     * Account ID of the app user.
     */
    public final String accountId;

    /**
     * Obfuscated form of the account ID.
     */
    public final String obfuscatedAccountId;

    /**
     * Stored as given; equals and hashCode dereference both fields, so neither may be null.
     */
    public IapAccount(String accountId, String obfuscatedAccountId)
    {
        this.accountId = accountId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    /**
     * Creates an {@link IapAccount} containing the obfuscated user account id.
     *
     * @param userId User ID to obfuscate.
     * @return {@link IapAccount} containing the obfuscated user account id.
     * @throws IapException If the MD5 algorithm is not available.
     */
    public static IapAccount fromAccountId(String userId) throws IapException
    {
        String obfuscatedId;

        try
        {
            // Uses the platform default charset; a null userId throws NullPointerException here.
            byte[] message = userId.getBytes();

            // Initialize the algorithm and generate 16 bytes.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(message);

            // Generate a 32-character hex string based on that value.
            byte[] digest = md5.digest();
            StringBuilder builder = new StringBuilder();

            for (byte b : digest)
            {
                // Each byte becomes two lowercase hex digits, high nibble first, and the mask
                // drops sign extension. For example, byte -89 (0xA7) gives "a" then "7", and 0x05
                // keeps its leading "0".
                builder.append(Integer.toHexString((b >> 4) & 0xF));
                builder.append(Integer.toHexString(b & 0xF));
            }

            obfuscatedId = builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            IapException defaultException = IapExceptionFactory.DEFAULT_EXCEPTION;
            IapError defaultError = IapErrors.DEFAULT_ERROR;
            String message = e.getMessage();
            // Converted so callers only ever handle IapException, with the original exception as
            // the cause.
            IapError error = new IapError(6, message, e);
            throw new IapException(error);
        }

        return new IapAccount(userId, obfuscatedId);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        // Requires an exact class match, so instances of any other class are never equal.
        if (IapAccount.class != o.getClass())
            return false;
        if (this == o)
            return true;

        IapAccount other = (IapAccount)o;
        return accountId.equals(other.accountId) && obfuscatedAccountId.equals(other.obfuscatedAccountId);
    }

    @Override
    public int hashCode()
    {
        // Built from the same two fields that equals compares, so equal accounts hash equally.
        int hashCode = (527 + accountId.hashCode()) * 31;
        return obfuscatedAccountId.hashCode() + hashCode;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("IapAccount: ");

        String json = null;

        try
        {
            json = new JSONObject()
                    .putOpt("accountId", accountId)
                    .putOpt("obfuscatedAccountId", obfuscatedAccountId)
                    .toString(2);
        }
        catch (JSONException e)
        {
            // On failure json stays null and the result reads "IapAccount: null".
            e.printStackTrace();
        }

        builder.append(json);
        return builder.toString();
    }
}
