/*
 * Reads a smart card over ISO 7816 APDUs on a background thread. It copies the card's elementary
 * files into one output file and reports progress, the card owner or an error through three RxJava
 * observers. run first copies two common files. determineCardSize then probes both application
 * directories to set the expected byte total and the card generation, and only after that does run
 * read each present directory through readDFValrotixG2 and readDFValrotixG1. Every file read goes
 * through downloadFile, which selects the file, wraps signed reads in hash and signature commands,
 * and pulls the bytes in chunks via readFileData. All commands and raw responses go into a FileLog
 * tree that is turned into JSON when debugMode is 1.
 */
package com.cyvavan.app.reader

import utils.ByteArrayHex
import utils.ByteHex
import utils.CardFileWriter
import logging.Logging
import listeners.DownloadProgressListener
import io.reactivex.Observer
import com.google.gson.GsonBuilder
import com.cyvavan.app.ErrorReporter
import com.cyvavan.app.models.reading.FileData
import com.cyvavan.app.usb.CardFailedException
import com.cyvavan.app.usb.CardOwnerData
import com.cyvavan.app.usb.NotDriverCardException
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Runs as its own Thread and hands back results only through the observers. progress receives
 * percentages, complete receives the owner data plus the optional JSON log, and error receives the
 * exception plus the optional JSON log. driverCardNumbers limits which card ids are accepted; an
 * empty list accepts any card.
 */
class ValrotixInterface(
    private var driverCardNumbers: List<String>,
    private var debugMode: Int,
    private var progress: Observer<Int>,
    private var error: Observer<Pair<Exception, String?>>,
    private var complete: Observer<Pair<CardOwnerData, String?>>,
    private var filePath: String,
    private var readerInterface: ReaderInterface,
) : Thread() {
    /**
     * These file names serve as log labels and also as the keys readFileData matches to give
     * certificate files their special handling, so changing one of them changes that matching.
     */
    companion object {
        private const val ICC = "EF_ICC"
        private const val IC = "EF_IC"
        private const val VALROTIX_G1 = "DF_VALROTIX"
        private const val VALROTIX_G2 = "DF_VALROTIX_G2"

        private const val APPLICATION_IDENTIFICATION = "EF_APPLICATION_IDENTIFICATION"
        private const val APPLICATION_IDENTIFICATION_V2 = "EF_APPLICATION_IDENTIFICATION_V2"
        private const val IDENTIFICATION = "EF_IDENTIFICATION"
        private const val CARD_CERTIFICATE = "EF_CARD_CERTIFICATE"
        private const val CA_CERTIFICATE = "EF_CA_CERTIFICATE"
        private const val LINK_CERTIFICATE = "EF_LINK_CERTIFICATE"
        private const val CARD_MA_CERTIFICATE = "EF_CARD_MA_CERTIFICATE"
        private const val CARD_SIGN_CERTIFICATE = "EF_CARD_SIGN_CERTIFICATE"
        private const val CARD_DOWNLOAD = "EF_CARD_DOWNLOAD"
        private const val DRIVING_LICENCE_INFO = "EF_DRIVING_LICENCE_INFO"
        private const val EVENTS_DATA = "EF_EVENTS_DATA"
        private const val FAULTS_DATA = "EF_FAULTS_DATA"
        private const val DRIVER_ACTIVITY_DATA = "EF_DRIVER_ACTIVITY_DATA"
        private const val VEHICLES_USED = "EF_VEHICLES_USED"
        private const val PLACES = "EF_PLACES"
        private const val CURRENT_USAGE = "EF_CURRENT_USAGE"
        private const val CONTROL_ACTIVITY_DATA = "EF_CONTROL_ACTIVITY_DATA"
        private const val SPECIFIC_CONDITIONS = "EF_SPECIFIC_CONDITIONS"
        private const val VEHICLE_UNITS_USED = "EF_VEHICLE_UNITS_USED"
        private const val GNSS_PLACES = "EF_GNSS_PLACES"
        private const val PLACES_AUTHENTICATION = "EF_PLACES_AUTHENTICATION"
        private const val GNSS_PLACES_AUTHENTICATION = "EF_GNSS_PLACES_AUTHENTICATION"
        private const val BORDER_CROSSINGS = "EF_BORDER_CROSSINGS"
        private const val LOAD_UNLOAD_OPERATIONS = "EF_LOAD_UNLOAD_OPERATIONS"
        private const val LOAD_TYPE_ENTRIES = "EF_LOAD_TYPE_ENTRIES"

        /**
         * Compared with the version read from the G2 application identification file; a match
         * switches reading to CardType.G2_V2 and pulls in the extra V2 files.
         */
        private const val G2V2_STRUCTURE_VERSION = 257

        /**
         * Labels for CommandDataLog entries, which appear as names in the JSON diagnostic output.
         */
        private const val LOG_SELECT_FILE = "selectFile"
        private const val LOG_READ_BINARY = "readBinary"
        private const val LOG_UPDATE_BINARY = "updateBinary"
        private const val LOG_PERFORM_HASH_OF_FILE = "performHashOfFile"
        private const val LOG_COMPUTE_DIGITAL_SIGNATURE = "computeDigitalSignature"
        private const val LOG_HANDLE_ERRORS = "handleErrors"
    }

    /**
     * Files selected from the card root. The two EF entries use 2-byte ids through downloadFile.
     * The two DF entries carry 6-byte names that selectValrotixFile selects by name, and they have
     * no length of their own.
     */
    enum class MasterFile(var fileName: String, var fileId: ByteArray, var length: Int) {
        EF_ICC(ICC, byteArrayOf(0, 0x02), 25),
        EF_IC(IC, byteArrayOf(0, 0x05), 8),
        DF_VALROTIX_G2(VALROTIX_G2, byteArrayOf(0xff.toByte(), 0x53, 0x4d, 0x52, 0x44, 0x54), 0),
        DF_VALROTIX(VALROTIX_G1, byteArrayOf(0xff.toByte(), 0x54, 0x41, 0x43, 0x48, 0x4f), 0),
    }

    /**
     * First-generation directory files, read in declaration order by readDFValrotixG1. The order
     * matters: EF_APPLICATION_IDENTIFICATION can end the loop early, and EF_IDENTIFICATION can
     * reject the card before the later files are read. An entry of length 0 sends Le 0 in
     * readFileData and, on a 9000 reply, stops after that one read.
     */
    enum class ValrotixFile(var fileName: String, var fileId: ByteArray, var length: Int, var signed: Boolean) {
        EF_APPLICATION_IDENTIFICATION(APPLICATION_IDENTIFICATION, byteArrayOf(0x05, 0x01), 10, true),
        EF_IDENTIFICATION(IDENTIFICATION, byteArrayOf(0x05, 0x20), 143, true),
        EF_CARD_CERTIFICATE(CARD_CERTIFICATE , byteArrayOf(0xc1.toByte(), 0x00), 194, false),
        EF_CA_CERTIFICATE(CA_CERTIFICATE, byteArrayOf(0xc1.toByte(), 0x08), 194, false),
        EF_CARD_DOWNLOAD(CARD_DOWNLOAD, byteArrayOf(0x05, 0x0E), 4, true),
        EF_DRIVING_LICENCE_INFO(DRIVING_LICENCE_INFO, byteArrayOf(0x05, 0x21), 53, true),
        EF_EVENTS_DATA(EVENTS_DATA, byteArrayOf(0x05, 0x02), 0, true),
        EF_FAULTS_DATA(FAULTS_DATA, byteArrayOf(0x05, 0x03), 0, true),
        EF_DRIVER_ACTIVITY_DATA(DRIVER_ACTIVITY_DATA, byteArrayOf(0x05, 0x04), 0, true),
        EF_VEHICLES_USED(VEHICLES_USED, byteArrayOf(0x05, 0x05), 0, true),
        EF_PLACES(PLACES, byteArrayOf(0x05, 0x06), 0, true),
        EF_CURRENT_USAGE(CURRENT_USAGE, byteArrayOf(0x05, 0x07), 19, true),
        EF_CONTROL_ACTIVITY_DATA(CONTROL_ACTIVITY_DATA, byteArrayOf(0x05, 0x08), 46, true),
        EF_SPECIFIC_CONDITIONS(SPECIFIC_CONDITIONS, byteArrayOf(0x05, 0x22), 280, true),
    }

    /**
     * Second-generation directory files for readDFValrotixG2. The certificate lengths of 57+284
     * are only starting values; readFileData shrinks them when the card answers 6700. The entries
     * listed in isG2V2File are skipped unless the card was classified as G2_V2.
     */
    enum class ValrotixG2File(var fileName: String, var fileId: ByteArray, var length: Int, var signed: Boolean) {
        EF_APPLICATION_IDENTIFICATION(APPLICATION_IDENTIFICATION, byteArrayOf(0x05, 0x01), 0x11, true),
        EF_IDENTIFICATION(IDENTIFICATION, byteArrayOf(0x05, 0x20), 143, true),
        EF_CARD_MA_CERTIFICATE(CARD_MA_CERTIFICATE, byteArrayOf(0xc1.toByte(), 0x00), 57+284, false),
        EF_CARD_SIGN_CERTIFICATE(CARD_SIGN_CERTIFICATE, byteArrayOf(0xc1.toByte(), 0x01), 57+284, false),
        EF_CA_CERTIFICATE(CA_CERTIFICATE, byteArrayOf(0xc1.toByte(), 0x08), 57+284, false),
        EF_LINK_CERTIFICATE(LINK_CERTIFICATE, byteArrayOf(0xc1.toByte(), 0x09), 57+284, false),
        EF_CARD_DOWNLOAD(CARD_DOWNLOAD, byteArrayOf(0x05, 0x0E), 4, true),
        EF_DRIVING_LICENCE_INFO(DRIVING_LICENCE_INFO, byteArrayOf(0x05, 0x21), 53, true),
        EF_EVENTS_DATA(EVENTS_DATA, byteArrayOf(0x05, 0x02), 0, true),
        EF_FAULTS_DATA(FAULTS_DATA, byteArrayOf(0x05, 0x03), 0, true),
        EF_DRIVER_ACTIVITY_DATA(DRIVER_ACTIVITY_DATA, byteArrayOf(0x05, 0x04), 0, true),
        EF_VEHICLES_USED(VEHICLES_USED, byteArrayOf(0x05, 0x05), 0, true),
        EF_PLACES(PLACES, byteArrayOf(0x05, 0x06), 0, true),
        EF_CURRENT_USAGE(CURRENT_USAGE, byteArrayOf(0x05, 0x07), 19, true),
        EF_CONTROL_ACTIVITY_DATA(CONTROL_ACTIVITY_DATA, byteArrayOf(0x05, 0x08), 46, true),
        EF_SPECIFIC_CONDITIONS(SPECIFIC_CONDITIONS, byteArrayOf(0x05, 0x22), 0, true),
        EF_VEHICLE_UNITS_USED(VEHICLE_UNITS_USED, byteArrayOf(0x05, 0x23), 0, true),
        EF_GNSS_PLACES(GNSS_PLACES, byteArrayOf(0x05, 0x24), 0, true),
        EF_APPLICATION_IDENTIFICATION_V2(APPLICATION_IDENTIFICATION_V2, byteArrayOf(0x05, 0x25), 0, true),
        EF_PLACES_AUTHENTICATION(PLACES_AUTHENTICATION, byteArrayOf(0x05, 0x26), 0, true),
        EF_GNSS_PLACES_AUTHENTICATION(GNSS_PLACES_AUTHENTICATION, byteArrayOf(0x05, 0x27), 0, true),
        EF_BORDER_CROSSINGS(BORDER_CROSSINGS, byteArrayOf(0x05, 0x28), 0, true),
        EF_LOAD_UNLOAD_OPERATIONS(LOAD_UNLOAD_OPERATIONS, byteArrayOf(0x05, 0x29), 0, true),
        EF_LOAD_TYPE_ENTRIES(LOAD_TYPE_ENTRIES, byteArrayOf(0x05, 0x30), 0, true),
    }

    /**
     * Set by determineCardSize; readDFValrotixG2 reads it to decide whether the V2-only files are
     * requested.
     */
    private enum class CardType {
        G1,
        G2,
        G2_V2,
    }

    /**
     * Classification of the two status bytes that end a response; validateResponse maps the
     * recognised pairs to these values and throws for any other pair.
     */
    private enum class ApduSwCode {
        OK,
        OK_GET_RSP,
        VERIFY_FAIL,
        MEMORY_UNCHANGED,
        COMMAND_TIMEOUT,
        SEC_CON_NOT_SATISFIED,
        AUTH_BLOCKED,
        FILE_NOT_FOUND,
        WRONG_PARAM_P1_P2,
        BAD_LENGTH,
        BAD_LENGTH_CORRECT_IS_XX,
    }

    /**
     * Expected total bytes, used as the divisor for the progress percentage. determineCardSize
     * sets it, and readFileData then corrects it as certificate files turn out shorter or longer
     * than their table length.
     */
    private var cyvavanFileSize = 0
    /**
     * Bytes read so far across all files. This includes EF_ICC and EF_IC, which are read before
     * the total is known.
     */
    private var fileDownloadProgress = 0

    /**
     * SELECT-by-name template: bytes 5 to 10 receive the 6-byte directory name. It is copied
     * before each use, so the template itself stays unchanged.
     */
    private val selectByNameCommand = byteArrayOf(0x00, 0xa4.toByte(), 0x04, 0x0c, 0x06, 0, 0, 0, 0, 0, 0)
    /**
     * SELECT-by-file-id template: bytes 5 and 6 receive the 2-byte id.
     */
    private val selectByFileIdCommand = byteArrayOf(0x00, 0xa4.toByte(), 0x02, 0x0c, 0x02, 0, 0)
    /**
     * READ BINARY template: bytes 2 and 3 carry the offset, and byte 4 carries the number of bytes
     * wanted.
     */
    private val readBinaryCommand = byteArrayOf(0x00, 0xb0.toByte(), 0, 0, 0)
    /**
     * UPDATE BINARY template for four data bytes at offset 0; updateCardDownloadFile fills it with
     * a timestamp.
     */
    private val updateBinaryCommand = byteArrayOf(0x00, 0xd6.toByte(), 0, 0, 0x04, 0, 0, 0, 0)
    /**
     * Sent before a signed file is read; its response is recorded in the log.
     */
    private val performHashOfFileCommand = byteArrayOf(0x80.toByte(), 0x2a, 0x90.toByte(), 0x00)
    /**
     * Unlike the other templates, this array is sent in place. determineSignature overwrites its
     * last byte, so a length found there stays in effect for every later signature request on this
     * instance.
     */
    private val computeDigitalSignatureCommand = byteArrayOf(0x00, 0x2a, 0x9e.toByte(), 0x9a.toByte(), 0x80.toByte())

    /**
     * run and determineCardSize reset this to G1 before probing, so G1 remains whenever no G2
     * directory is found.
     */
    private var cardTypeToRead  = CardType.G1

    /**
     * Top-level log entries, one per file or directory touched. run clears it after
     * determineCardSize so the diagnostic JSON covers only the main read, and the error path
     * appends to its last entry.
     */
    private val cardLog: MutableList<FileLog> = ArrayList()

    /**
     * Looks only at the last two bytes (SW1 SW2), so it handles replies with or without data.
     * Examples: 90 00 gives OK, 6C 20 gives BAD_LENGTH_CORRECT_IS_XX, and 63 C2 gives VERIFY_FAIL
     * because the low nibble is masked off before the comparison with C0. A reply shorter than two
     * bytes, or any unlisted pair, throws CardFailedException.
     */
    private fun validateResponse(rsp: ByteArray, fileName: String): ApduSwCode {
        if (rsp.size < 2) throw CardFailedException(fileName, ByteArrayHex.toHex(rsp), ByteArrayHex.toHex(rsp))

        if (rsp[rsp.size - 2] == 0x90.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
            return ApduSwCode.OK
        }
        else if (rsp[rsp.size - 2] == 0x61.toByte()) {
            return ApduSwCode.OK_GET_RSP
        }
        else if (rsp[rsp.size - 2] == 0x63.toByte() && (rsp[rsp.size - 1].toInt() and 0x0F.inv()).toByte() == 0xC0.toByte()) {
            return ApduSwCode.VERIFY_FAIL
        }
        else if (rsp[rsp.size - 2] == 0x64.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
            return ApduSwCode.MEMORY_UNCHANGED
        }
        else if (rsp[rsp.size - 2] == 0x64.toByte() && rsp[rsp.size - 1] == 0x01.toByte()) {
            return ApduSwCode.COMMAND_TIMEOUT
        }
        else if (rsp[rsp.size - 2] == 0x67.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
            return ApduSwCode.BAD_LENGTH
        }
        else if (rsp[rsp.size - 2] == 0x69.toByte() && rsp[rsp.size - 1] == 0x82.toByte()) {
            return ApduSwCode.SEC_CON_NOT_SATISFIED
        }
        else if (rsp[rsp.size - 2] == 0x69.toByte() && rsp[rsp.size - 1] == 0x83.toByte()) {
            return ApduSwCode.AUTH_BLOCKED
        }
        else if (rsp[rsp.size - 2] == 0x6A.toByte() && rsp[rsp.size - 1] == 0x82.toByte()) {
            return ApduSwCode.FILE_NOT_FOUND
        }
        else if (rsp[rsp.size - 2] == 0x6B.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
            return ApduSwCode.WRONG_PARAM_P1_P2
        }
        else if (rsp[rsp.size - 2] == 0x6C.toByte()) {
            return ApduSwCode.BAD_LENGTH_CORRECT_IS_XX
        }

        throw CardFailedException(fileName, ByteHex.toHex(rsp[rsp.size - 2]), ByteHex.toHex(rsp[rsp.size - 1]))
    }

    /**
     * The order of steps matters here. The common files come first. determineCardSize must set
     * cyvavanFileSize and cardTypeToRead before the directories are read, so that progress
     * percentages and V2 filtering are right. Every failure, including a rejected card, ends in
     * the catch block and goes to the error observer.
     */
    override fun run() {
        var outputFile: FileOutputStream? = null
        try {
            fileDownloadProgress = 0
            cardLog.clear()

            readerInterface.on()

            var cardOwnerData = CardOwnerData()
            cardTypeToRead = CardType.G1

            // outputFile keeps a reference to the stream so the catch block can close it if a
            // later step throws.
            val driverFile = FileOutputStream(filePath).also { outputFile = it }

            readCommonMasterFile(MasterFile.EF_ICC, driverFile)
            readCommonMasterFile(MasterFile.EF_IC, driverFile)

            cyvavanFileSize = determineCardSize()

            // Drops the log entries made by the common reads and the size probe, leaving only the
            // main read in the diagnostic output.
            cardLog.clear()

            val masterFile = MasterFile.DF_VALROTIX_G2
            Logging.tree.log("Read file from MF: " + masterFile.fileName)
            val masterFileLog = FileLog(ByteArrayHex.toHex(masterFile.fileId), masterFile.fileName, masterFile.length)
            cardLog.add(masterFileLog)

            val rsp = selectValrotixFile(masterFile.fileId)
            FileLog.CommandDataLog(LOG_SELECT_FILE).let {
                masterFileLog.commands.add(it)
                it.response.add(ByteArrayHex.toHex(rsp))
            }

            // A missing G2 directory (6A82) is not an error at this point; any status other than
            // 6A82 or 9000 aborts the read.
            val isG2 = when (validateResponse(rsp, masterFile.fileName)) {
                ApduSwCode.FILE_NOT_FOUND -> false
                ApduSwCode.OK -> {
                    cardOwnerData = readDFValrotixG2(driverFile, masterFileLog)
                    true
                }

                else -> {
                    throw CardFailedException(masterFile.fileName, ByteHex.toHex(rsp[rsp.size - 2]), ByteHex.toHex(rsp[rsp.size - 1]))
                }
            }

            // The G1 directory is read even after a successful G2 read, into the same output file.
            // When both directories exist, the owner data from G1 replaces the G2 one.
            val masterFile2 = MasterFile.DF_VALROTIX
            Logging.tree.log("Read file from MF: " + masterFile2.fileName)
            val masterFileLog2 = FileLog(ByteArrayHex.toHex(masterFile2.fileId), masterFile2.fileName, masterFile2.length)
            cardLog.add(masterFileLog2)

            val rsp2 = selectValrotixFile(masterFile2.fileId)
            FileLog.CommandDataLog(LOG_SELECT_FILE).let {
                masterFileLog2.commands.add(it)
                it.response.add(ByteArrayHex.toHex(rsp2))
            }

            when (validateResponse(rsp2, masterFile2.fileName)) {
                ApduSwCode.FILE_NOT_FOUND -> {
                    // A card with neither directory is rejected, and the exception carries the
                    // status bytes from the G1 select.
                    if (!isG2) throw CardFailedException(masterFile2.fileName, ByteHex.toHex(rsp2[rsp2.size - 2]), ByteHex.toHex(rsp2[rsp2.size - 1]))
                }

                ApduSwCode.OK -> {
                    cardOwnerData = readDFValrotixG1(driverFile, masterFileLog2)
                }

                else -> {
                    throw CardFailedException(masterFile2.fileName, ByteHex.toHex(rsp2[rsp2.size - 2]), ByteHex.toHex(rsp2[rsp2.size - 1]))
                }
            }

            driverFile.flush()
            driverFile.close()

            // The diagnostic JSON is built only when debugMode is exactly 1; any other value sends
            // null.
            val diagnosticDataCommands = if (debugMode == 1) GsonBuilder().setPrettyPrinting().create().toJson(cardLog) else null

            complete.onNext(Pair(cardOwnerData, diagnosticDataCommands))
        } catch (exception: Exception) {
            outputFile?.close()
            ErrorReporter.reportThrowable(exception)
            // The exception is attached to the most recent log entry, so the JSON shows which file
            // was being handled when the read failed. If the log is empty, nothing is added.
            cardLog.lastOrNull()?.commands?.add(FileLog.CommandDataLog(LOG_HANDLE_ERRORS).also { command ->
                command.response.add("Exception: " + exception.javaClass.canonicalName + ", Message: " + exception.localizedMessage)
            })

            val diagnosticDataCommands = if (debugMode == 1) GsonBuilder().setPrettyPrinting().create().toJson(cardLog) else null

            error.onNext(Pair(exception, diagnosticDataCommands))
        }
    }

    /**
     * Estimates the total number of bytes and classifies the card by reading each directory's
     * application identification file; FileData derives the size from that file's content.
     * Example: if the G2 version equals G2V2_STRUCTURE_VERSION, EF_APPLICATION_IDENTIFICATION_V2
     * is also read and its bytes are passed to getFileSizeG2. A card that has both directories
     * gets the G1 size added on top of the G2 size.
     */
    private fun determineCardSize(): Int {
        cardTypeToRead = CardType.G1

        val masterFileG2 = MasterFile.DF_VALROTIX_G2
        val logMf = FileLog(ByteArrayHex.toHex(masterFileG2.fileId), masterFileG2.fileName, masterFileG2.length)
        cardLog.add(logMf)

        val rsp = selectValrotixFile(masterFileG2.fileId)
        FileLog.CommandDataLog(LOG_SELECT_FILE).let {
            logMf.commands.add(it)
            it.response.add(ByteArrayHex.toHex(rsp))
        }

        var size:Int

        when (validateResponse(rsp, masterFileG2.fileName)) {
            ApduSwCode.FILE_NOT_FOUND -> {
                // No G2 directory: the size starts at 0 and cardTypeToRead stays G1.
                size = 0
            }

            ApduSwCode.OK -> {
                val identificationFile = ValrotixG2File.EF_APPLICATION_IDENTIFICATION
                val logEf = FileLog(ByteArrayHex.toHex(identificationFile.fileId), identificationFile.fileName, identificationFile.length)
                logMf.files.add(logEf)

                // Passing null for the listener keeps these probe reads out of
                // fileDownloadProgress.
                val fileData = downloadFile(identificationFile.fileName, identificationFile.fileId, identificationFile.length, identificationFile.signed, logEf, null)

                if (fileData.valrotixCardG2Version == G2V2_STRUCTURE_VERSION) {
                    val identificationFileV2 = ValrotixG2File.EF_APPLICATION_IDENTIFICATION_V2
                    val logEf2 = FileLog(ByteArrayHex.toHex(identificationFileV2.fileId), identificationFileV2.fileName, identificationFileV2.length)
                    logMf.files.add(logEf2)

                    val fileDataV2 = downloadFile(identificationFileV2.fileName, identificationFileV2.fileId, identificationFileV2.length, identificationFileV2.signed, logEf2, null)

                    size = fileData.getFileSizeG2(fileDataV2.file)
                    cardTypeToRead = CardType.G2_V2
                } else {
                    size = fileData.getFileSizeG2()
                    cardTypeToRead = CardType.G2
                }
            }

            else -> {
                throw CardFailedException(masterFileG2.fileName, ByteHex.toHex(rsp[rsp.size - 2]), ByteHex.toHex(rsp[rsp.size - 1]))
            }
        }

        val masterFileG1 = MasterFile.DF_VALROTIX
        val logMf2 = FileLog(ByteArrayHex.toHex(masterFileG1.fileId), masterFileG1.fileName, masterFileG1.length)
        cardLog.add(logMf2)

        val rsp2 = selectValrotixFile(masterFileG1.fileId)
        FileLog.CommandDataLog(LOG_SELECT_FILE).let {
            logMf2.commands.add(it)
            it.response.add(ByteArrayHex.toHex(rsp2))
        }

        when (validateResponse(rsp2, masterFileG1.fileName)) {
            ApduSwCode.FILE_NOT_FOUND -> {
                // A 6A82 reply for the G1 directory is accepted only if the G2 probe has already
                // succeeded.
                if (cardTypeToRead != CardType.G2_V2 && cardTypeToRead != CardType.G2)
                    throw CardFailedException(masterFileG1.fileName, ByteHex.toHex(rsp2[rsp2.size - 2]), ByteHex.toHex(rsp2[rsp2.size - 1]))
            }

            ApduSwCode.OK -> {
                val identificationFileG1 = ValrotixFile.EF_APPLICATION_IDENTIFICATION
                val logEfG1 = FileLog(ByteArrayHex.toHex(identificationFileG1.fileId), identificationFileG1.fileName, identificationFileG1.length)
                logMf2.files.add(logEfG1)

                val fileDataG1 = downloadFile(identificationFileG1.fileName, identificationFileG1.fileId, identificationFileG1.length, identificationFileG1.signed, logEfG1, null)
                // Added to any G2 size, because run reads both directories when both exist.
                size += fileDataG1.getFileSizeG1()
            }

            else -> {
                throw CardFailedException(masterFileG1.fileName, ByteHex.toHex(rsp2[rsp2.size - 2]), ByteHex.toHex(rsp2[rsp2.size - 1]))
            }
        }

        return size
    }

    /**
     * Reads one root-level file unsigned and appends it to the output. Its bytes are counted into
     * progress, but no percentage is sent, because the total is not known yet.
     */
    private fun readCommonMasterFile(file: MasterFile, driverFile: FileOutputStream) {
        Logging.tree.log("Read file from MF: " + file.fileName)
        val masterFileLog = FileLog(ByteArrayHex.toHex(file.fileId), file.fileName, file.length)
        cardLog.add(masterFileLog)

        val data = downloadFile(file.fileName, file.fileId, file.length, false, masterFileLog, object : DownloadProgressListener {
            override fun onDownloadProgress(progress: Int) {
                fileDownloadProgress += progress
            }
        })

        CardFileWriter.write(driverFile, file.fileId, data)
    }

    /**
     * Reads every G1 file in table order, writes each one to the output and then inspects it,
     * returning the owner data composed from EF_IDENTIFICATION. If the application identification
     * data says isValrotixCard is false, the loop stops at once. Because that file comes before
     * EF_IDENTIFICATION, a default CardOwnerData is returned in that case. A card id that matches
     * none of driverCardNumbers throws NotDriverCardException after the identification file has
     * already been written.
     */
    private fun readDFValrotixG1(driverFile: FileOutputStream, masterFileLog: FileLog): CardOwnerData {
        var cardOwnerData = CardOwnerData()

        for (file in ValrotixFile.entries) {
            val fileLog = FileLog(ByteArrayHex.toHex(file.fileId), file.fileName, file.length)
            masterFileLog.files.add(fileLog)

            val data = downloadFile(file.fileName, file.fileId, file.length, file.signed, fileLog, object : DownloadProgressListener {
                override fun onDownloadProgress(progress: Int) {
                    fileDownloadProgress += progress

                    if (cyvavanFileSize != 0)
                        // Example: 5000 bytes read of an expected 20000 sends 5000*100/20000 = 25.
                        // A zero total sends 0 instead of dividing by zero.
                        this@ValrotixInterface.progress.onNext(fileDownloadProgress*100 / cyvavanFileSize)
                    else
                        this@ValrotixInterface.progress.onNext(0)
                }
            })

            CardFileWriter.write(driverFile, file.fileId, data)

            when (file) {
                ValrotixFile.EF_IDENTIFICATION -> {
                    cardOwnerData = data.composeCardOwner()

                    if (!isCardValid(cardOwnerData.cardId)) {
                        throw NotDriverCardException(cardOwnerData, driverCardNumbers.joinToString())
                    }
                }

                ValrotixFile.EF_APPLICATION_IDENTIFICATION -> {
                    if (!data.isValrotixCard) {
                        break
                    }
                }

                ValrotixFile.EF_CARD_DOWNLOAD -> {
                    // This runs after the file has been read and written, so the output holds the
                    // value from before this update.
                    updateCardDownloadFile(file.fileName, file.fileId, fileLog)
                }

                else -> {}
            }
        }

        return cardOwnerData
    }

    /**
     * Same flow as readDFValrotixG1, applied to the G2 table. It also skips the V2-only files
     * unless determineCardSize set G2_V2, and it passes an extra true argument to
     * CardFileWriter.write.
     */
    private fun readDFValrotixG2(driverFile: FileOutputStream, masterFileLog: FileLog): CardOwnerData {
        var cardOwnerData = CardOwnerData()

        for (file in ValrotixG2File.entries) {
            // The skip happens before any log entry is created, so skipped files leave no trace in
            // the JSON.
            if (cardTypeToRead != CardType.G2_V2 && isG2V2File(file)) continue

            val fileLog = FileLog(ByteArrayHex.toHex(file.fileId), file.fileName, file.length)
            masterFileLog.files.add(fileLog)

            val data = downloadFile(file.fileName, file.fileId, file.length, file.signed, fileLog, object : DownloadProgressListener {
                override fun onDownloadProgress(progress: Int) {
                    fileDownloadProgress += progress

                    if (cyvavanFileSize != 0)
                        this@ValrotixInterface.progress.onNext(fileDownloadProgress*100 / cyvavanFileSize)
                    else
                        this@ValrotixInterface.progress.onNext(0)
                }
            })

            CardFileWriter.write(driverFile, file.fileId, data, true)

            when (file) {
                ValrotixG2File.EF_IDENTIFICATION -> {
                    cardOwnerData = data.composeCardOwner()

                    if (!isCardValid(cardOwnerData.cardId)) {
                        throw NotDriverCardException(cardOwnerData, driverCardNumbers.joinToString())
                    }
                }

                ValrotixG2File.EF_APPLICATION_IDENTIFICATION -> {
                    if (!data.isValrotixCard) {
                        break
                    }
                }

                ValrotixG2File.EF_CARD_DOWNLOAD -> {
                    updateCardDownloadFile(file.fileName, file.fileId, fileLog)
                }

                else -> {}
            }
        }

        return cardOwnerData
    }

    /**
     * Selects the file by its 2-byte id. For signed files it sends the hash command before the
     * read and the signature command after it, then returns the data together with the signature
     * reply, status bytes included. Unsigned files come back with a null signature.
     */
    private fun downloadFile(fileName: String, fileId: ByteArray, fileLength: Int, sign: Boolean, fileLog: FileLog, downloadProgressListener: DownloadProgressListener?): FileData {
        Logging.tree.log("Read file: $fileName")

        val selectCommand = selectByFileIdCommand.copyOf()
        selectCommand[5] = fileId[0]
        selectCommand[6] = fileId[1]

        selectFile(selectCommand, fileName, fileLog)

        var signedHash: ByteArray? = null
        val data:ByteArray

        if (sign) {
            var rsp = readerInterface.sendApdu(performHashOfFileCommand, true)
            FileLog.CommandDataLog(LOG_PERFORM_HASH_OF_FILE).let {
                fileLog.commands.add(it)
                it.response.add(ByteArrayHex.toHex(rsp))
            }

            data = readFileData(fileName, fileLength, fileLog, downloadProgressListener)

            rsp = readerInterface.sendApdu(computeDigitalSignatureCommand, true)
            FileLog.CommandDataLog(LOG_COMPUTE_DIGITAL_SIGNATURE).let {
                fileLog.commands.add(it)
                it.response.add(ByteArrayHex.toHex(rsp))
            }

            // On a 6700 reply, determineSignature searches for an accepted length and logs its
            // attempts into the entry just added.
            if (rsp[rsp.size - 2] == 0x67.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
                rsp = determineSignature(fileName, fileLog.commands.last())
            }

            // Only SW1 is compared here, so any 90xx reply is accepted.
            if (rsp[rsp.size - 2] != 0x90.toByte()) {
                throw CardFailedException(fileName, ByteHex.toHex(rsp[rsp.size - 2]), ByteHex.toHex(rsp[rsp.size - 1]))
            }

            signedHash = rsp
        } else {
            data = readFileData(fileName, fileLength, fileLog, downloadProgressListener)
        }

        return FileData(data, signedHash)
    }

    /**
     * Reads the selected file in chunks of at most 255 bytes, advancing the offset by the bytes
     * actually returned, until the buffer reaches length. Every chunk reply is added to a single
     * readBinary log entry.
     */
    private fun readFileData(fileName: String, fileLength: Int, fileLog: FileLog, downloadProgressListener: DownloadProgressListener?): ByteArray {
        val readCommand = readBinaryCommand.copyOf()

        val commandData = FileLog.CommandDataLog(LOG_READ_BINARY)
        fileLog.commands.add(commandData)

        val data = ByteArrayOutputStream()
        var length = fileLength
        // For certificates, the table length is removed from cyvavanFileSize here and the bytes
        // actually read are added back below, so the total ends up matching the card's real file.
        // Example: a 341-byte estimate that reads as 300 bytes lowers the total by 41.
        when (fileName) {
            CARD_MA_CERTIFICATE,
            CARD_SIGN_CERTIFICATE,
            LINK_CERTIFICATE,
            CA_CERTIFICATE -> cyvavanFileSize -= length
        }

        var readLength = 0
        // The loop repeats after a 6Cxx reply even if the buffer is already full; otherwise it
        // repeats until the collected bytes reach length.
        do {
            // Example: length 341 gives a first chunk of 255 bytes at offset 0, then 86 bytes at
            // offset 255.
            var readLengthByte = length - readLength
            if (readLengthByte > 255) readLengthByte = 255

            // Example: offset 510 becomes P1 0x01 and P2 0xFE.
            readCommand[2] = (readLength shr 8).toByte()
            readCommand[3] = (readLength and 0xff).toByte()
            readCommand[4] = readLengthByte.toByte()

            val rsp = readerInterface.sendApdu(readCommand, true)
            commandData.response.add(ByteArrayHex.toHex(rsp))

            val responseCode = validateResponse(rsp, fileName)
            when (responseCode) {
                // For certificates, a 6700 reply shrinks the target by one byte and retries the
                // shorter tail, stepping down until the card accepts. Example: asking for 86 bytes
                // at offset 255 sets the target to 340, so the next request asks for 85. For any
                // other file, 6700 throws.
                ApduSwCode.BAD_LENGTH -> {
                    when (fileName) {
                        CARD_MA_CERTIFICATE,
                        CARD_SIGN_CERTIFICATE,
                        LINK_CERTIFICATE,
                        CA_CERTIFICATE -> length = readLength + readLengthByte - 1
                        else -> throw CardFailedException(fileName, ByteHex.toHex(rsp[0]), ByteHex.toHex(rsp[1]))
                    }
                }

                ApduSwCode.OK -> {
                    // Uses the real reply length, so a short reply advances the offset by what
                    // arrived rather than by what was asked for.
                    val toWrite = rsp.size - 2

                    data.write(rsp, 0, toWrite)
                    readLength += toWrite

                    when (fileName) {
                        CARD_MA_CERTIFICATE,
                        CARD_SIGN_CERTIFICATE,
                        LINK_CERTIFICATE,
                        CA_CERTIFICATE -> cyvavanFileSize += toWrite
                    }

                    downloadProgressListener?.onDownloadProgress(toWrite)
                }

                ApduSwCode.BAD_LENGTH_CORRECT_IS_XX -> {
                    length = readLength + rsp[1]
                }

                else -> throw CardFailedException(fileName, ByteHex.toHex(rsp[0]), ByteHex.toHex(rsp[1]))
            }
        } while (responseCode == ApduSwCode.BAD_LENGTH_CORRECT_IS_XX || data.toByteArray().size < length)

        return data.toByteArray()
    }

    /**
     * Throws unless the card answers 9000, so callers can rely on the file being selected
     * afterwards.
     */
    private fun selectFile(command: ByteArray, fileName: String, fileLog: FileLog) {
        val rsp = readerInterface.sendApdu(command, false)
        FileLog.CommandDataLog(LOG_SELECT_FILE).let {
            fileLog.commands.add(it)
            it.response.add(ByteArrayHex.toHex(rsp))
        }

        if (validateResponse(rsp, fileName) != ApduSwCode.OK) throw CardFailedException(fileName, ByteHex.toHex(rsp[rsp.size - 2]), ByteHex.toHex(rsp[rsp.size - 1]))
    }

    /**
     * Copies the first six bytes of fileId into the name field and returns the raw reply without
     * validation. This lets callers tell 6A82 (directory absent) apart from other statuses.
     */
    private fun selectValrotixFile(fileId: ByteArray): ByteArray {
        val selectCommand = selectByNameCommand.copyOf()
        selectCommand[5] = fileId[0]
        selectCommand[6] = fileId[1]
        selectCommand[7] = fileId[2]
        selectCommand[8] = fileId[3]
        selectCommand[9] = fileId[4]
        selectCommand[10] = fileId[5]

        return readerInterface.sendApdu(selectCommand, false)
    }

    /**
     * Takes the low 32 bits in big-endian order. Example: 1000000000 (0x3B9ACA00) gives 3B 9A CA
     * 00.
     */
    private fun toByteArray(value: Long): ByteArray {
        return byteArrayOf((value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte())
    }

    /**
     * Writes the current Unix time in seconds as four bytes at offset 0 of the download file,
     * selecting that file again first. Any other file name throws IllegalStateException. The
     * UPDATE BINARY reply is recorded in the log.
     */
    private fun updateCardDownloadFile(fileName: String, fileId: ByteArray, fileLog: FileLog) {
        if (fileName != CARD_DOWNLOAD) throw IllegalStateException("not \"Card_Download\" file is being updated")

        val unixTime = toByteArray(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))

        val selectCommand = selectByFileIdCommand.copyOf()
        selectCommand[5] = fileId[0]
        selectCommand[6] = fileId[1]
        selectFile(selectCommand, fileName, fileLog)

        val writeCommand = updateBinaryCommand.copyOf()
        writeCommand[5] = unixTime[0]
        writeCommand[6] = unixTime[1]
        writeCommand[7] = unixTime[2]
        writeCommand[8] = unixTime[3]
        val rsp = readerInterface.sendApdu(writeCommand, true)
        FileLog.CommandDataLog(LOG_UPDATE_BINARY).let {
            fileLog.commands.add(it)
            it.response.add(ByteArrayHex.toHex(rsp))
        }
    }

    /**
     * Names the six G2 files that are requested only for G2_V2 cards.
     */
    private fun isG2V2File(file: ValrotixG2File): Boolean {
        return when(file) {
            ValrotixG2File.EF_APPLICATION_IDENTIFICATION_V2,
            ValrotixG2File.EF_PLACES_AUTHENTICATION,
            ValrotixG2File.EF_GNSS_PLACES_AUTHENTICATION,
            ValrotixG2File.EF_BORDER_CROSSINGS,
            ValrotixG2File.EF_LOAD_UNLOAD_OPERATIONS,
            ValrotixG2File.EF_LOAD_TYPE_ENTRIES -> true
            else -> false
        }
    }

    /**
     * Retries the signature command with expected lengths from 0x40 through 0x84 in order, logs
     * every reply into signatureLog, and returns the first 9000 reply. If none succeeds, it throws
     * with status 6700, the error that led here.
     */
    private fun determineSignature(fileName: String, signatureLog: FileLog.CommandDataLog): ByteArray {
        for (i in 0x40..0x84) {
            computeDigitalSignatureCommand[4] = i.toByte()

            val rsp = readerInterface.sendApdu(computeDigitalSignatureCommand, true)

            signatureLog.response.add(ByteArrayHex.toHex(rsp))

            if (rsp[rsp.size - 2] == 0x90.toByte() && rsp[rsp.size - 1] == 0x00.toByte()) {
                return rsp;
            }
        }

        throw CardFailedException(fileName, ByteHex.toHex(0x67.toByte()), ByteHex.toHex(0.toByte()));
    }

    /**
     * Accepts a card id that starts with any configured number. Example: with ["AB12"], "AB1234"
     * passes, while "AB1" is skipped as shorter.
     */
    private fun isCardValid(driverCardId: String): Boolean {
        if (driverCardNumbers.isEmpty()) return true

        for (cardId in driverCardNumbers) {
            if (driverCardId.length < cardId.length) continue

            if (driverCardId.startsWith(cardId)) return true
        }

        return false
    }

    /**
     * Diagnostic tree that Gson serializes. Each entry holds the commands sent for it and, for
     * directories, the child file entries. commands and files are declared in the class body, so
     * they are left out of the data class equals, hashCode and toString.
     */
    data class FileLog(
        val id: String,
        val name: String,
        val length: Int,
    ) {
        val commands: MutableList<CommandDataLog> = ArrayList()
        val files: MutableList<FileLog> = ArrayList()

        /**
         * One named command with every raw reply in hex. readBinary chunks and signature retries
         * append several replies to the same entry.
         */
        data class CommandDataLog(
            val name: String,
        ) {
            val response: MutableList<String> = ArrayList()
        }
    }
}
