/*
 * When registered as a shadow, stands in for PdfDocument's methods under Robolectric. startPage
 * allocates a white ARGB bitmap sized to the page info and returns a Page whose canvas draws into
 * that bitmap. writeTo turns each bitmap into a PNG image filling a PDF page of the same size,
 * using iText. Page infos and bitmaps sit in two lists kept in start order. finishPage does
 * nothing, so drawing after it still lands on the bitmap. close empties only the bitmap list, so
 * getPages still lists the pages while a later writeTo writes none.
 */
package com.dramevio.propertyleasemanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part that Robolectric leaves out: android.graphics.pdf.PdfDocument's native PDF
 * writer. A plain stand-in: each page's canvas draws onto a bitmap, and writeTo puts each bitmap
 * on a page of that size in a PDF written with iText.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmaps.add(bitmap);
        pages.add(pageInfo);
        try {
            // Page's constructor is not public, so it is reached by reflection with the canvas and
            // page info in that order.
            Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            page.setAccessible(true);
            return page.newInstance(new Canvas(bitmap), pageInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // Leaves the caller's stream open after document.close(), so closing it stays with the
            // caller.
            writer.setCloseStream(false);
            for (Bitmap bitmap : bitmaps) {
                document.setPageSize(new Rectangle(bitmap.getWidth(), bitmap.getHeight()));
                document.setMargins(0, 0, 0, 0);
                // The first bitmap opens the document at the size just set; each later one calls
                // newPage so its own size applies. For example, a 612 by 792 page after a 595 by
                // 842 one keeps 612 by 792.
                if (document.isOpen()) document.newPage();
                else document.open();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                Image image = Image.getInstance(png.toByteArray());
                image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
            document.close();
        } catch (com.itextpdf.text.DocumentException e) {
            throw new IOException(e);
        }
    }

    @Implementation
    protected void close() {
        bitmaps.clear();
    }
}
