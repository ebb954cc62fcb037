/*
 * Writes term titles and terms into a named file in the templates directory, using the subtitle
 * markup that LeaseTemplate parses. Also provides helpers to resolve or check a template file by
 * name.
 */
package com.dramevio.propertyleasemanager.business.leasetemplate;

import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class LeaseTemplateWriter {

	public static final String TAG = "LeaseTemplateWriter";
	public static final String LEASE_TEMPLATE_FILE_EXT = ".tmpl";

	public LeaseTemplateWriter() {
	}

	public static File getTemplateFile(String templateName) {
		File templateDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
		return new File(templateDir, templateName);
	}

	/**
	 * termTitles and terms are paired by index, so terms needs at least as many entries as
	 * termTitles. An existing file is overwritten, and I/O errors are printed rather than thrown.
	 */
	public static void writeTemplate(String templateName, List<String> termTitles, List<String> terms) {
		try {
			File templateDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
			if (!templateDir.exists()) {
				templateDir.mkdirs();
			}
			File templateFile = new File(templateDir, templateName);
			if (!templateFile.exists()) {
				templateFile.createNewFile();
			}

			FileOutputStream fileOutputStream = new FileOutputStream(templateFile);
			try {
			StringBuilder sb = new StringBuilder();
			sb.append("Lease Agreement\n\n");
			for (int i = 0; i < termTitles.size(); i++) {
				sb.append("<subtitle>");
				sb.append(termTitles.get(i));
				// LeaseTemplate's +1 skips the space written after the closing tag.
				sb.append("</subtitle> ");
				sb.append(terms.get(i));
				sb.append("\n\n");
			}
			fileOutputStream.write(sb.toString().getBytes());
			fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean templateExists(String templateName) {
		File templateDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
		File file = new File(templateDir, templateName);
		return file.exists();
	}
}
