/*
 * Encrypts or decrypts a whole file or stream with AES in CBC mode with PKCS5 padding and writes
 * the result to an output file. The four public entry points only pick the cipher mode. The file
 * variants open the input and pass it to processStream. processStream builds the key from the
 * UTF-8 bytes of the key string, reads all input into memory, transforms it in one doFinal call
 * and writes the output. generateAesKey works on its own: the other methods take the key as a
 * string, not as a SecretKey.
 */
package com.cyroza.modules.lib_utils

import android.util.Log
import app.ads.Cached
import app.ads.Logger
import app.ads.NonNull2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesFileCipher {
    private val TAG: String = AesFileCipher::class.java.simpleName
    private val TRANSFORMATION: String = "AES/CBC/PKCS5Padding"

    @Cached
    @Throws(NoSuchAlgorithmException::class)
    fun generateAesKey(): SecretKey? {
        val keyGen = KeyGenerator.getInstance("AES")
        // An init size of 256 produces a 32-byte key.
        keyGen.init(256)
        return keyGen.generateKey()
    }

    fun encryptFile(@NonNull2 key: String, @NonNull2 inputFile: File, @NonNull2 outputFile: File) {
        processFile(Cipher.ENCRYPT_MODE, key, inputFile, outputFile)
    }

    fun encryptStream(@NonNull2 key: String, @NonNull2 inputStream: InputStream, @NonNull2 outputFile: File) {
        processStream(Cipher.ENCRYPT_MODE, key, inputStream, outputFile)
    }

    fun decryptFile(@NonNull2 key: String, @NonNull2 inputFile: File, @NonNull2 outputFile: File) {
        processFile(Cipher.DECRYPT_MODE, key, inputFile, outputFile)
    }

    fun decryptStream(@NonNull2 key: String, @NonNull2 inputStream: InputStream, @NonNull2 outputFile: File) {
        processStream(Cipher.DECRYPT_MODE, key, inputStream, outputFile)
    }

    private fun processFile(mode: Int, key: String, inputFile: File, outputFile: File) {
        try {
            // use closes the file stream even if processing throws. processStream never closes the
            // stream it is given, so callers of encryptStream and decryptStream own their stream.
            FileInputStream(inputFile).use { inputStream ->
                processStream(mode, key, inputStream, outputFile)
            }
        } catch (e: Exception) {
            Logger.error(TAG, Log.getStackTraceString(e))
            throw e
        }
    }

    private fun processStream(mode: Int, key: String, inputStream: InputStream, outputFile: File) {
        try {
            // AES accepts only 16-, 24- or 32-byte keys, so cipher.init throws for any other UTF-8
            // length; for example, a 32-character ASCII key gives a 256-bit key.
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The IV is sixteen zero bytes, one AES block, and both modes use it, so encrypt and
            // decrypt see the same IV.
            val zeroIV = ByteArray(16)
            val ivParameterSpec = IvParameterSpec(zeroIV)
            cipher.init(mode, secretKeySpec, ivParameterSpec)

            // All input is buffered in memory before doFinal, so memory use grows with the input
            // size.
            val baos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var numRead: Int

            while (inputStream.read(buffer).also { numRead = it } != -1) {
                baos.write(buffer, 0, numRead)
            }

            // When encrypting, padding rounds up to the next multiple of 16: 20 bytes become 32,
            // and 16 become 32 because a full pad block is added. When decrypting, input whose
            // length is not a multiple of 16, or whose padding is bad, throws here.
            val output = cipher.doFinal(baos.toByteArray())

            // The output file is opened only after doFinal succeeds, so a failed transform leaves
            // an existing output file as it was.
            FileOutputStream(outputFile).use { outputStream ->
                outputStream.write(output)
            }
        } catch (e: Exception) {
            Logger.error(TAG, Log.getStackTraceString(e))
            throw e
        }
    }
}
