package com.bf.xs;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class Statistic {
	public static int sendLogToUMENG(String dirPath) {
        Log.d("", "dirPath is " + dirPath);
		try {
			File file = new File(dirPath);
			if (!file.isDirectory()) {
                // 该文件夹不存在或不是文件夹
				return 0;
			}
            // 该文件夹存在而且又是个文件夹
			File[] files = file.listFiles();
            Log.d("", "files.length is " + files.length);
			// Walks the listing from last to first; the order has no effect on which files are
			// handled.
			for (int i = files.length - 1; i >= 0; --i) {
                String _fileName = files[i].getName();
                // With no dot, lastIndexOf gives -1, so the suffix is the whole name and the file
                // is skipped.
                String _sufixName = _fileName.substring(_fileName
                        .lastIndexOf(".") + 1);
                Log.d("", "文件名字 is " + _fileName + "," + _sufixName);
                // 重命名为自身成功说明文件未被占用
                boolean _isClosed = false;
                if (_sufixName.equals("log")) {
                    // A rename onto the file's own path succeeds on Linux even while the file is
                    // open, so a log that this process still has open also counts as being written.
                    if (files[i].renameTo(files[i]) && !isOpenHere(files[i]))
                        _isClosed = true;
                }
				if (_isClosed) {
					FileInputStream fis = new FileInputStream(files[i]);
					byte[] buffer;
					try {
						// available() is taken as the whole file size, and one read() is expected
						// to fill the buffer.
						int length = fis.available();
						buffer = new byte[length];
						fis.read(buffer);
					} finally {
						fis.close();
					}

					String res = EncodingUtils.getString(buffer, "UTF-8");

                    Log.d("", "发送数据大小" + res.length());
					if (res.length() > 1) {
                        Log.d("", "数据发送成功");
					}
					_fileName = _fileName + "Already";
					// dirPath must end with a separator, or the renamed file lands beside the
					// folder. The new name ends in "logAlready", so the next pass skips it.
					File _otherFile = new File(dirPath + _fileName);
					files[i].renameTo(_otherFile);
				} else if (_sufixName.equals("log")) {
                    Log.d("", "文件已经被打开 " + _fileName);
				}

			}
			// Every path returns 0, whether logs were found or not.
			return 0;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** Whether a descriptor of this process (listed under /proc/self/fd) points at the file. */
	private static boolean isOpenHere(File file) throws IOException {
		String path = file.getCanonicalPath();
		File[] fds = new File("/proc/self/fd").listFiles();
		for (int i = 0; fds != null && i < fds.length; i++) {
			if (fds[i].getCanonicalPath().equals(path))
				return true;
		}
		return false;
	}
	
	
}
