package com.dramevio.propertyleasemanager.persistance;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of comma separated values, one row a line. A field holding a comma, a quote or a
 * line break is put in quotes, with each quote inside it doubled; a null field is left empty.
 */
public class CSVWriter implements Closeable, Flushable {
    private final Writer writer;

    public CSVWriter(Writer writer) {
        this.writer = writer;
    }

    public void writeNext(String[] row) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.length; i++) {
            if (i > 0) line.append(',');
            line.append(quote(row[i]));
        }
        writer.write(line.append('\n').toString());
    }

    /**
     * Writes a line holding the single field value.
     */
    public void writeString(String value) throws IOException {
        writeNext(new String[]{value});
    }

    private static String quote(String field) {
        if (field == null) return "";
        if (field.contains(",") || field.contains("\"") || field.contains("\n") || field.contains("\r"))
            return "\"" + field.replace("\"", "\"\"") + "\"";
        return field;
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
