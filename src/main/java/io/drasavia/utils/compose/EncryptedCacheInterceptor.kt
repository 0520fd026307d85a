/*
 * Serves Coil image requests from a per-URL encrypted disk copy, or fetches them and then stores
 * an encrypted copy. The intercept method derives a file name from the request data. If the
 * encrypted file exists, it is decrypted to a temporary plain file and decoded to a bitmap, and
 * the rest of the chain is skipped. Otherwise the chain runs, and a successful bitmap result is
 * re-encoded as JPEG into a temporary file and then encrypted. Exceptions in the inner block,
 * other than cancellation, are printed and the request goes down the chain again.
 */
package io.drasavia.utils.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import io.drasavia.utils.getMD5CacheKey
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncryptedCacheInterceptor(context: Context) : Interceptor {
    private val context: Context
    /**
     * AES256_GCM key built once per interceptor and shared by every EncryptedFile it opens.
     */
    private val masterKey: MasterKey

    init {
        this.context = context
        masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    private fun extractFileNameFromUrl(url: String): String {
        // The !! makes a null key throw instead of producing a file name.
        return url.getMD5CacheKey()!!
    }

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        return try {
            withContext(Dispatchers.IO) {
                val request = chain.request

                // URLからキャッシュ用のファイル名を作成
                val url = request.data.toString()
                // The same URL string always maps to the same file, which is what makes a later
                // request a cache hit.
                val fileName = extractFileNameFromUrl(url)

                // 画像を保存するディレクトリ
                val coilDir = File(context.cacheDir, "/coil/image_cache")

                // ディレクトリが存在しない場合、作成してください
                if (!coilDir.exists()) {
                    coilDir.mkdirs()
                }

                // 暗号化ファイルを配置する
                val encryptedFile = File(coilDir, fileName)
                val encryptedFileUse = EncryptedFile.Builder(
                    context,
                    encryptedFile,
                    masterKey,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

                // 復号化ファイルの保存先
                val tempImageFile = File(coilDir, "decrypted_$fileName")

                try {
                    // The encrypted file's existence is the only cache-hit test.
                    if (encryptedFile.exists()) {
                        // 画像を復号化
                        encryptedFileUse.openFileInput().use { inputStream ->
                            // 復号化した画像を一旦キャッシュに保存
                            FileOutputStream(tempImageFile).use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }

                        // 復号化した画像をBitmapDrawableに変換
                        val drawable = BitmapFactory.decodeFile(tempImageFile.path)?.let {
                            // decodeFile returns null for unreadable data, leaving drawable null.
                            BitmapDrawable(context.resources, it)
                        }

                        // 一時ファイルを削除
                        tempImageFile.delete()

                        // Only a decoded drawable ends the request here. Both cache keys are null
                        // and the data source is DISK.
                        drawable?.let {
                            return@withContext SuccessResult(
                                drawable = it,
                                request = request,
                                dataSource = DataSource.DISK,
                                memoryCacheKey = null,
                                diskCacheKey = null,
                                isPlaceholderCached = false,
                                isSampled = false
                            )
                        }

                        // An undecodable cached file falls back to a normal fetch and leaves the
                        // encrypted file as it is.
                        return@withContext chain.proceed(request)
                    } else {
                        // 画像を取得
                        val result = chain.proceed(request)

                        if (result is SuccessResult) {
                            // A drawable that is not a BitmapDrawable throws ClassCastException,
                            // which the catch below handles.
                            val bitmap = (result.drawable as BitmapDrawable).bitmap

                            // 一時ファイルに保存
                            val tempFile = File(coilDir, "temp_$fileName")
                            // Quality 100 JPEG, so the cached copy is JPEG whatever the source
                            // format, and any alpha channel is dropped.
                            FileOutputStream(tempFile).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            }

                            // 暗号化して保存
                            if (!encryptedFile.exists()) {
                                encryptedFileUse.openFileOutput().use { outputStream ->
                                    FileInputStream(tempFile).use { inputStream ->
                                        inputStream.copyTo(outputStream)
                                    }
                                }
                                tempFile.delete()
                            }
                        }

                        return@withContext result
                    }
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation is not swallowed by the general catch
                    // below.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Reached only after a caught exception. If proceed had already run, the request
                // passes through the chain a second time.
                chain.proceed(request)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // An IOException from outside the inner try, including the fallback proceed, becomes
            // an ErrorResult with no drawable.
            ErrorResult(null, chain.request, e)
        }
    }
}
