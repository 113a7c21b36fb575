<HTML><HEAD><TITLE>Database Error</TITLE></HEAD><BODY>
<H1>Database Error</H1>
<P>${exception}</P>
</BODY></HTML>
